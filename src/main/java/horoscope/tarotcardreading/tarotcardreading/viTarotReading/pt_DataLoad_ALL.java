package horoscope.tarotcardreading.tarotcardreading.viTarotReading;

import android.content.Context;

import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the reading files in res/raw: UTF-8, one line a card in deck order. A file whose cards
 * have several texts starts with a line naming its columns, and '|' parts the columns.
 */
public class pt_DataLoad_ALL {
    public static pt_DataLoad_ALL INS = new pt_DataLoad_ALL();

    /**
     * The card's text in the column named vitri; with vitri null, the card's one text in a file
     * that has no column line.
     */
    public String Load_String(Context context, TarotCard_Item card, String vitri, int rawId) throws IOException {
        List<String> lines = ReadLines(context, rawId);
        if (vitri == null) {
            return lines.get(card.Number);
        }
        int column = Arrays.asList(lines.get(0).split("\\|")).indexOf(vitri);
        if (column < 0) {
            throw new IllegalArgumentException("No column " + vitri);
        }
        return lines.get(card.Number + 1).split("\\|")[column];
    }

    private List<String> ReadLines(Context context, int rawId) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) lines.add(line.trim());
            }
        }
        return lines;
    }
}
