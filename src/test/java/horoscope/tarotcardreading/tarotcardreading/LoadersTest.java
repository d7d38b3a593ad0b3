/*
 * Calls the loaders directly on the raw files and checks which line and which column each returns.
 * Fool and World are the first and last cards, so both ends of the line index are covered.
 */
package horoscope.tarotcardreading.tarotcardreading;

import static horoscope.tarotcardreading.tarotcardreading.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCardReading.FindLove;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.DailyTarots;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.MonthTarot;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCards;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.pt_DataLoad_ALL;
import horoscope.tarotcardreading.tarotcardreading.viTarotReading.vi_DataLoad_ONE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rules the readings rest on: which file, which line, which column. */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private final TarotCard_Item fool = TarotCards.INS.AllCards().get(0);
    private final TarotCard_Item world = TarotCards.INS.AllCards().get(21);

    @Test
    public void aColumnIsFoundByItsName() throws Exception {
        // FUTURE is found by name in the travel file's column line.
        assertEquals("A fresh start awaits on the road.",
                pt_DataLoad_ALL.INS.Load_String(context(), fool, "FUTURE", R.raw.travel));
        // A name missing from the column line throws instead of giving a text.
        assertThrows(IllegalArgumentException.class,
                () -> pt_DataLoad_ALL.INS.Load_String(context(), fool, "TOMORROW", R.raw.travel));
    }

    @Test
    public void aOneTextFileGivesTheLineOfTheCard() throws Exception {
        assertEquals("The World", world.CardNameWordwithSpace());
        assertEquals("Tình yêu: vòng tròn trọn vẹn đến với bạn.",
                vi_DataLoad_ONE.INS.Load_String(context(), world, R.raw.vi_loveandrelationships));
        // FindLove ignores the position, so null works.
        assertEquals("In love, a full circle draws someone near.", FindLove.INS.Load_String(context(), world, null));
    }

    @Test
    public void portugueseReadsItsOwnFileAndOtherCodesReadEnglish() throws Exception {
        // Results come back in the order of the tags, from the Portuguese file.
        assertEquals(Arrays.asList("Dinheiro: um novo começo nas contas.", "Hoje: um novo começo marca o dia."),
                DailyTarots.INS.Load(context(), fool, Arrays.asList("MONEY", "GENERAL"), "pt"));
        assertEquals(Arrays.asList("Money: a fresh start in your budget."),
                DailyTarots.INS.Load(context(), fool, Arrays.asList("MONEY"), "en"));
        assertEquals("Saúde: um ciclo completo cura.", MonthTarot.INS.Load(context(), world, "HEALTH", "pt"));
        // Only "pt" picks its own file, so "de" reads the English one.
        assertEquals("Health: a full circle heals.", MonthTarot.INS.Load(context(), world, "HEALTH", "de"));
    }
}
