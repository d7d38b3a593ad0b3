package horoscope.tarotcardreading.tarotcardreading.TarotCards;

import android.content.Context;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.pt_DataLoad_ALL;

import java.io.IOException;

/** Monthly reading: the card's text for FAMILY, HEALTH, LOVE, MONEY or WORK, in Portuguese or English. */
public class MonthTarot {
    public static MonthTarot INS = new MonthTarot();

    public String Load(Context context, TarotCard_Item card, String type, String Langcode) throws IOException {
        int rawId = "pt".equals(Langcode) ? R.raw.pt_monthtarot : R.raw.monthtarot;
        return pt_DataLoad_ALL.INS.Load_String(context, card, type, rawId);
    }
}
