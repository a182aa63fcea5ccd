/*
 * Puts an AccountRepository into the accountProvider field of an AccountErrorFragment by direct
 * field assignment rather than a setter, so that field must stay visible within this package.
 * injectMembers fetches the repository from the provider each time it runs and hands it to the
 * static helper.
 */
package fm.superplayer.jukebot.old.account.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class AccountErrorFragment_MembersInjector implements
        MembersInjector<AccountErrorFragment> {
    private final Provider<AccountRepository> accountProviderProvider;

    public AccountErrorFragment_MembersInjector(Provider<AccountRepository> accountProviderProvider) {
        this.accountProviderProvider = accountProviderProvider;
    }

    @Override
    public void injectMembers(AccountErrorFragment instance) {
        injectAccountProvider(instance, accountProviderProvider.get());
    }

    public static void injectAccountProvider(AccountErrorFragment instance,
                                             AccountRepository accountProvider) {
        instance.accountProvider = accountProvider;
    }
}
