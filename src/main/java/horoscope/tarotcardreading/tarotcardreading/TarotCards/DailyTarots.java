package horoscope.tarotcardreading.tarotcardreading.TarotCards;

import android.content.Context;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.pt_DataLoad_ALL;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Daily reading: the card's text for each tag (a column of the file), in Portuguese or English. */
public class DailyTarots {
    public static DailyTarots INS = new DailyTarots();

    public List<String> Load(Context context, TarotCard_Item card, List<String> tags, String Langcode) throws IOException {
        int rawId = "pt".equals(Langcode) ? R.raw.pt_dailytarot : R.raw.dailytarot;
        List<String> result = new ArrayList<>();
        for (String tag : tags) {
            result.add(pt_DataLoad_ALL.INS.Load_String(context, card, tag, rawId));
        }
        return result;
    }
}
