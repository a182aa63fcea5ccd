/*
 * Sets the accountProvider field of a ForgotPasswordFragment to an AccountRepository.
 * injectMembers draws the repository from the stored provider each time it is called, and the
 * static helper writes it to the field directly, with no setter in between.
 */
package fm.superplayer.jukebot.old.account.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<AccountRepository> accountProviderProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<AccountRepository> accountProviderProvider) {
    this.accountProviderProvider = accountProviderProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectAccountProvider(instance, accountProviderProvider.get());
  }

  public static void injectAccountProvider(ForgotPasswordFragment instance,
      AccountRepository accountProvider) {
    instance.accountProvider = accountProvider;
  }
}
