package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

public final class PhoneAuthActivity_MembersInjector implements MembersInjector<PhoneAuthActivity> {
  public static void injectAccountProvider(PhoneAuthActivity instance, AccountRepository accountProvider) {
    // Writes the field directly, so accountProvider must stay visible from this package under this
    // name.
    instance.accountProvider = accountProvider;
  }

  public static void injectSetPresenter(PhoneAuthActivity instance, PhoneAuthPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
