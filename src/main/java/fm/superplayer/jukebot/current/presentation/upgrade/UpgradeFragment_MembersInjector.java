package fm.superplayer.jukebot.current.presentation.upgrade;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

public final class UpgradeFragment_MembersInjector implements MembersInjector<UpgradeFragment> {

  /**
   * Written straight to the field, unlike the presenter, so accountCache must not be private.
   */
  public static void injectAccountCache(UpgradeFragment instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  /**
   * The presenter goes through setPresenter, so any logic in that setter runs.
   */
  public static void injectSetPresenter(UpgradeFragment instance,
      UpgradeFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
