package horoscope.tarotcardreading.tarotcardreading.TarotCards;

/**
 * One card of the deck: its place in the deck (the line of the card in each reading file), its
 * name with '_' between the words, and its drawable.
 */
public class TarotCard_Item {
    public int Number;
    public String CardName;
    public int ResourceId;

    public TarotCard_Item(int number, String cardName, int resourceId) {
        Number = number;
        CardName = cardName;
        ResourceId = resourceId;
    }

    public String CardNameWordwithSpace() {
        return CardName.replace('_', ' ');
    }
}
