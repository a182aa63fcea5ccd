/*
 * Gives a BaseSuperplayerAccountFragment its AccountRepository. The provider is kept from
 * construction, and injectMembers asks it for a repository each time it runs. The static helper
 * assigns that value straight to the fragment's accountProvider field, which therefore cannot be
 * private.
 */
package fm.superplayer.jukebot.old.account.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class BaseSuperplayerAccountFragment_MembersInjector implements MembersInjector<BaseSuperplayerAccountFragment> {
  private final Provider<AccountRepository> accountProviderProvider;

  public BaseSuperplayerAccountFragment_MembersInjector(Provider<AccountRepository> accountProviderProvider) {
    this.accountProviderProvider = accountProviderProvider;
  }

  @Override
  public void injectMembers(BaseSuperplayerAccountFragment instance) {
    injectAccountProvider(instance, accountProviderProvider.get());
  }

  public static void injectAccountProvider(BaseSuperplayerAccountFragment instance,
      AccountRepository accountProvider) {
    instance.accountProvider = accountProvider;
  }
}
