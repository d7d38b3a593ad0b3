package horoscope.tarotcardreading.tarotcardreading.viTarotReading;

import android.content.Context;

import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;

import java.io.IOException;

/** The card's one text in a reading file that has one text a card. */
public class vi_DataLoad_ONE {
    public static vi_DataLoad_ONE INS = new vi_DataLoad_ONE();

    public String Load_String(Context context, TarotCard_Item card, int rawId) throws IOException {
        return pt_DataLoad_ALL.INS.Load_String(context, card, null, rawId);
    }
}
