/*
 * Groups an email, a CreditCard and a cpf string as public fields.
 */
package fm.superplayer.jukebot.old.api.model;

public class BillingInfo {
    public String email;
    public CreditCard card;
    public String cpf;

    public BillingInfo() {
        super();
    }
}
