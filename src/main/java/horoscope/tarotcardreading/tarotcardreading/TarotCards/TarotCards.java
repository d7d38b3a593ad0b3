/*
 * Builds the 22-card deck once, pairing each name with its drawable by index, and hands out either
 * the whole list or one random card.
 */
package horoscope.tarotcardreading.tarotcardreading.TarotCards;

import horoscope.tarotcardreading.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The deck: the 22 major arcana in their order, The Fool first.
 */
public class TarotCards {
    public static TarotCards INS = new TarotCards();

    private final List<TarotCard_Item> cards = new ArrayList<>();
    private final Random random = new Random();

    private TarotCards() {
        String[] names = {"The_Fool", "The_Magician", "The_High_Priestess", "The_Empress", "The_Emperor",
                "The_Hierophant", "The_Lovers", "The_Chariot", "Strength", "The_Hermit", "Wheel_of_Fortune",
                "Justice", "The_Hanged_Man", "Death", "Temperance", "The_Devil", "The_Tower", "The_Star",
                "The_Moon", "The_Sun", "Judgement", "The_World"};
        int[] images = {R.drawable.thefool, R.drawable.themagician, R.drawable.thehighpriestess,
                R.drawable.theempress, R.drawable.theemperor, R.drawable.thehierophant, R.drawable.thelovers,
                R.drawable.thechariot, R.drawable.strength, R.drawable.thehermit, R.drawable.wheeloffortune,
                R.drawable.justice, R.drawable.thehangedman, R.drawable.death, R.drawable.temperance,
                R.drawable.thedevil, R.drawable.thetower, R.drawable.thestar, R.drawable.themoon,
                R.drawable.thesun, R.drawable.judgement, R.drawable.theworld};
        for (int i = 0; i < names.length; i++) {
            cards.add(new TarotCard_Item(i, names[i], images[i]));
        }
    }

    /**
     * A read-only view of the deck, so callers can't add or remove cards.
     */
    public List<TarotCard_Item> AllCards() {
        return Collections.unmodifiableList(cards);
    }

    /**
     * Uniform over all 22 cards; draws are independent, so the same card can come twice.
     */
    public TarotCard_Item GetRandomCards() {
        return cards.get(random.nextInt(cards.size()));
    }
}
