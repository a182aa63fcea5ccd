/*
 * Carries the kind of account being created and turns it into a source name string.
 */
package fm.superplayer.jukebot.old.account.event;

public class CreateAccountEvent {

    private AccountSourceType accountType;

    public CreateAccountEvent(AccountSourceType accountType) {
        this.accountType = accountType;
    }

    public String getAccountSourceName() {
        String accountSource = null;

        // Maps each type to a name; for example FACEBOOK yields "facebook" and THIRD_PARTY yields
        // "firebase". A null accountType makes the switch throw NullPointerException.
        switch (accountType) {
            case EMAIL:
                accountSource = "superplayer";
                break;
            case FACEBOOK:
                accountSource = "facebook";
                break;
            case THIRD_PARTY:
                accountSource = "firebase";
                break;
        }

        return accountSource;
    }

    public enum AccountSourceType {
        EMAIL, FACEBOOK, THIRD_PARTY
    }
}
