/*
 * Drives each kind of reading through MainActivity and checks what it shows against the raw files.
 * A drawn card is found again from the name or image the page shows. Its expected text is read
 * from the file at its line: card.Number + 1 in files with a column line, card.Number in one-text
 * files.
 */
package horoscope.tarotcardreading.tarotcardreading;

import static horoscope.tarotcardreading.tarotcardreading.TestSupport.choose;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.page;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.rawLines;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.shown;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.start;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.text;
import static horoscope.tarotcardreading.tarotcardreading.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import horoscope.tarotcardreading.R;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCard_Item;
import horoscope.tarotcardreading.tarotcardreading.TarotCards.TarotCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The readings, driven through MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {

    @Test
    public void dailyShowsOneCardWithItsFiveTexts() throws Exception {
        View page = page(start(null));
        page.findViewById(R.id.imageViewStart).performClick();
        // The loading frame shows at once on the click, before any result.
        assertTrue(shown(page, R.id.frmLoading));
        // waitFor keeps checking until the result shows and the loading frame is gone.
        waitFor(() -> shown(page, R.id.groupResult) && !shown(page, R.id.frmLoading));

        TarotCard_Item card = card(page, R.id.tvTarotCardName);
        assertImage(card, page, R.id.imageView);
        // Columns 0 to 4 of the card's line must match the five views in this order, so the file's
        // columns and the views must keep the same order.
        String[] texts = rawLines(R.raw.dailytarot).get(card.Number + 1).split("\\|");
        int[] views = {R.id.tvGeneral, R.id.tvLoveandDating, R.id.tvMoney, R.id.tvWorkandCareer, R.id.tvFamilyandfriends};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], text(page, views[i]));
        }
    }

    @Test
    public void monthlyFillsFiveSlotsThenReadsFiveCards() throws Exception {
        // Started in Portuguese, where the monthly reading has its own menu item.
        MainActivity activity = start("pt");
        choose(activity, R.id.nav_monthlytarot_pt);
        assertEquals("Leitura Mensal de Tarô", text(activity.findViewById(android.R.id.content), R.id.tvBarTitle));
        View page = page(activity);
        int[] slots = {R.id.imageView_b1, R.id.imageView_b2, R.id.imageView_b3, R.id.imageView_b4, R.id.imageView_b5};
        for (int slot : slots) {
            // The reading button stays hidden until all five slots hold a card.
            assertFalse(shown(page, R.id.btTarotReading));
            page.findViewById(R.id.imageViewStart).performClick();
            // Each click draws into the next slot; the wait lasts until that slot has a drawable
            // and the start image is enabled again for the next click.
            waitFor(() -> shadowOf(page.findViewById(slot).getBackground()).getCreatedFromResId() != 0
                    && page.findViewById(R.id.imageViewStart).isEnabled());
        }
        assertTrue(shown(page, R.id.btTarotReading));
        // After the fifth slot the start image hides, so no sixth card can be drawn.
        assertFalse(shown(page, R.id.imageViewStart));

        page.findViewById(R.id.btTarotReading).performClick();
        assertTrue(shown(page, R.id.groupResult));
        String[] types = {"FAMILY", "HEALTH", "LOVE", "MONEY", "WORK"};
        int[] images = {R.id.imageView_FAMILY, R.id.imageView_HEALTH, R.id.imageView_LOVE, R.id.imageView_MONEY, R.id.imageView_WORK};
        int[] texts = {R.id.tvFAMILY, R.id.tvHEALTH, R.id.tvLOVE, R.id.tvMONEY, R.id.tvWORK};
        List<String> lines = rawLines(R.raw.pt_monthtarot);
        for (int i = 0; i < 5; i++) {
            int drawn = shadowOf(page.findViewById(slots[i]).getBackground()).getCreatedFromResId();
            // The slot's drawable id names the card; findFirst().get() throws if no card has that
            // drawable.
            TarotCard_Item card = TarotCards.INS.AllCards().stream().filter(c -> c.ResourceId == drawn).findFirst().get();
            assertImage(card, page, images[i]);
            // Slot i reads column i, and the column line lists FAMILY, HEALTH, LOVE, MONEY, WORK
            // in that order, so the first slot is the family card.
            assertEquals(lines.get(card.Number + 1).split("\\|")[i], text(page, texts[i]));
            assertEquals(types[i], lines.get(0).split("\\|")[i]);
        }
    }

    @Test
    public void threeCardReadingShowsPastPresentAndFuture() throws Exception {
        MainActivity activity = start(null);
        choose(activity, R.id.nav_tarotreading_success);
        assertEquals("Tarot reading - Success", text(activity.findViewById(android.R.id.content), R.id.tvBarTitle));
        View page = page(activity);
        assertEquals("Tarot reading - Success", text(page, R.id.tvTarotType));

        page.findViewById(R.id.imageViewStart).performClick();
        waitFor(() -> shown(page, R.id.groupResult));
        int[][] slots = {
                {R.id.tvTarotCardNamePAST, R.id.imageViewPAST, R.id.tvContentsPAST},
                {R.id.tvTarotCardNamePRESENT, R.id.imageViewPRESENT, R.id.tvContentsPRESENT},
                {R.id.tvTarotCardNameFUTURE, R.id.imageViewFUTURE, R.id.tvContentsFUTURE}};
        // PAST, PRESENT and FUTURE read columns 0, 1 and 2 of the success file.
        for (int i = 0; i < 3; i++) {
            TarotCard_Item card = card(page, slots[i][0]);
            assertImage(card, page, slots[i][1]);
            assertEquals(rawLines(R.raw.success).get(card.Number + 1).split("\\|")[i], text(page, slots[i][2]));
            assertTrue(shown(page, slots[i][2]));
        }
    }

    @Test
    public void oneCardReadingShowsTheHeadingLineAndHidesTheOtherSlots() throws Exception {
        // Started in Vietnamese, whose first page is the one-card love reading.
        MainActivity activity = start("vi");
        View page = page(activity);
        assertEquals("Tarot - Tình yêu và mối quan hệ", text(page, R.id.tvTarotType));

        page.findViewById(R.id.imageViewStart).performClick();
        waitFor(() -> shown(page, R.id.groupResult));
        TarotCard_Item card = card(page, R.id.tvTarotCardNamePAST);
        assertImage(card, page, R.id.imageViewPAST);
        // The one-text file has no column line, so the text is at line card.Number, shown under a
        // heading line.
        assertEquals("QUẺ CỦA BẠN:\n" + rawLines(R.raw.vi_loveandrelationships).get(card.Number),
                text(page, R.id.tvContentsPAST));
        // Only the PAST slot is used; the other two slots are hidden.
        for (int id : new int[]{R.id.tvTarotCardNamePRESENT, R.id.imageViewPRESENT, R.id.tvContentsPRESENT,
                R.id.tvTarotCardNameFUTURE, R.id.imageViewFUTURE, R.id.tvContentsFUTURE}) {
            assertFalse(shown(page, id));
        }
    }

    /** The deck's card whose name the view shows. */
    private static TarotCard_Item card(View page, int nameId) {
        String name = text(page, nameId);
        // Names are compared with CardNameWordwithSpace, so "The World" matches The_World.
        return TarotCards.INS.AllCards().stream().filter(c -> c.CardNameWordwithSpace().equals(name)).findFirst()
                .orElseThrow(() -> new AssertionError("no card named " + name));
    }

    private static void assertImage(TarotCard_Item card, View page, int imageId) {
        // Robolectric's drawable shadow records the resource id the drawable was made from.
        assertEquals(card.ResourceId, shadowOf(((ImageView) page.findViewById(imageId)).getDrawable()).getCreatedFromResId());
    }
}
