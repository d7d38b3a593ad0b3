/*
 * Gives the Portuguese find-love text of a card: line card.Number of pt_findlove, read through
 * vi_DataLoad_ONE.
 */
package horoscope.tarotcardreading.tarotcardreading.viTarotReading;

import android.content.Context;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;

import java.io.IOException;

/** Portuguese find-love reading: one text a card, whatever the position. */
public class pt_DataLoad_FindLove {
    public static pt_DataLoad_FindLove INS = new pt_DataLoad_FindLove();

    /**
     * vitri is ignored, so every position gets the same line.
     */
    public String Load_String(Context context, TarotCard_Item card, String vitri) throws IOException {
        return vi_DataLoad_ONE.INS.Load_String(context, card, R.raw.pt_findlove);
    }
}
