package fm.superplayer.jukebot.old.subscription.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

public final class OneFragmentSubscriptionActivity_MembersInjector implements MembersInjector<OneFragmentSubscriptionActivity> {
  /**
   * Assigns the field directly, so accountRepository must not be private in the activity.
   */
  public static void injectAccountRepository(
      OneFragmentSubscriptionActivity instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
