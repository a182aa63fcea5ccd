/*
 * Exposes the AccountV2 held in its account field through Wrapper.get().
 */
package fm.superplayer.jukebot.old.api.model;

public class AccountV2Wrapper implements Wrapper<AccountV2> {

    AccountV2 account;

    @Override
    public AccountV2 get() {
        return account;
    }

}
