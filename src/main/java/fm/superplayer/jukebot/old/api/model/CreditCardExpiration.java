/*
 * Holds a card's expiry month and year as public ints, both zero until set.
 */
package fm.superplayer.jukebot.old.api.model;

public class CreditCardExpiration {
    public int month;
    public int year;

    public CreditCardExpiration() {
        super();
    }
}
