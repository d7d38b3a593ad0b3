/*
 * Gives the English find-love text of a card through vi_DataLoad_ONE, which reads line card.Number
 * of findlove with no column line.
 */
package horoscope.tarotcardreading.tarotcardreading.TarotCardReading;

import android.content.Context;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.vi_DataLoad_ONE;

import java.io.IOException;

/** Find-love reading: one text a card, whatever the position. */
public class FindLove {
    public static FindLove INS = new FindLove();

    /**
     * vitri is ignored, so PAST, PRESENT, FUTURE or null all give the same line.
     */
    public String Load_String(Context context, TarotCard_Item card, String vitri) throws IOException {
        return vi_DataLoad_ONE.INS.Load_String(context, card, R.raw.findlove);
    }
}
