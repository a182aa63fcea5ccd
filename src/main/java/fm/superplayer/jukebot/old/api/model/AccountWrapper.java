/*
 * Exposes the Account held in its account field through Wrapper.get().
 */
package fm.superplayer.jukebot.old.api.model;

public class AccountWrapper implements Wrapper<Account> {

    Account account;

    @Override
    public Account get() {
        return account;
    }

}
