/*
 * Assigns an AccountRepository to the accountProvider field of a BaseAccountFragment.
 * injectMembers reads the repository from the provider on each call and passes it to the static
 * helper, which writes the field directly and can also be called with an existing repository.
 */
package fm.superplayer.jukebot.old.account.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class BaseAccountFragment_MembersInjector implements MembersInjector<BaseAccountFragment> {
  private final Provider<AccountRepository> accountProviderProvider;

  public BaseAccountFragment_MembersInjector(Provider<AccountRepository> accountProviderProvider) {
    this.accountProviderProvider = accountProviderProvider;
  }

  @Override
  public void injectMembers(BaseAccountFragment instance) {
    injectAccountProvider(instance, accountProviderProvider.get());
  }

  public static void injectAccountProvider(BaseAccountFragment instance,
      AccountRepository accountProvider) {
    instance.accountProvider = accountProvider;
  }
}
