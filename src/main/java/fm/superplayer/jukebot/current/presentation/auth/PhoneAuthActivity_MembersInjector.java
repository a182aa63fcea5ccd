/*
 * Gives a PhoneAuthActivity an AccountRepository and a PhoneAuthPresenter at injection time,
 * fetching them from their providers in that order.
 */
package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class PhoneAuthActivity_MembersInjector implements MembersInjector<PhoneAuthActivity> {
  private final Provider<AccountRepository> accountProviderProvider;
  private final Provider<PhoneAuthPresenter> presenterProvider;

  public PhoneAuthActivity_MembersInjector(Provider<AccountRepository> accountProviderProvider,
      Provider<PhoneAuthPresenter> presenterProvider) {
    this.accountProviderProvider = accountProviderProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PhoneAuthActivity instance) {
    // The repository goes straight into the accountProvider field, while the presenter goes
    // through setPresenter. The field is assigned first.
    injectAccountProvider(instance, accountProviderProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectAccountProvider(PhoneAuthActivity instance, AccountRepository accountProvider) {
    // Direct field assignment needs accountProvider to be non-private on PhoneAuthActivity, which
    // shares this package.
    instance.accountProvider = accountProvider;
  }

  public static void injectSetPresenter(PhoneAuthActivity instance, PhoneAuthPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
