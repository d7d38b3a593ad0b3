package horoscope.tarotcardreading.tarotcardreading.TarotCardReading;

import android.content.Context;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.pt_DataLoad_ALL;

import java.io.IOException;

/** Family and friends reading: the card's text for the position vitri (PAST, PRESENT or FUTURE). */
public class FamilyandFriends {
    public static FamilyandFriends INS = new FamilyandFriends();

    public String Load_String(Context context, TarotCard_Item card, String vitri) throws IOException {
        return pt_DataLoad_ALL.INS.Load_String(context, card, vitri, R.raw.familyandfriends);
    }
}
