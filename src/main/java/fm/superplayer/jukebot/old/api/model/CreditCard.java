/*
 * Groups a card number, an expiration, a CVC and a carrier string as public fields.
 */
package fm.superplayer.jukebot.old.api.model;

public class CreditCard {
    public String number;
    public CreditCardExpiration expiration;
    public String cvc;
    public String carrier;

    public CreditCard() {
        super();
    }
}
