/*
 * Hands a LogoutFragment its AccountRepository. injectMembers gets one from the provider on every
 * call, and the static helper stores it in the fragment's accountProvider field by plain
 * assignment.
 */
package fm.superplayer.jukebot.old.account.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class LogoutFragment_MembersInjector implements MembersInjector<LogoutFragment> {
  private final Provider<AccountRepository> accountProviderProvider;

  public LogoutFragment_MembersInjector(Provider<AccountRepository> accountProviderProvider) {
    this.accountProviderProvider = accountProviderProvider;
  }

  @Override
  public void injectMembers(LogoutFragment instance) {
    injectAccountProvider(instance, accountProviderProvider.get());
  }

  public static void injectAccountProvider(LogoutFragment instance,
      AccountRepository accountProvider) {
    instance.accountProvider = accountProvider;
  }
}
