/*
 * Injects an UpgradeFragment with two dependencies taken from providers kept since construction. A
 * SingleCache of Account is written straight into its accountCache field, and an
 * UpgradeFragmentPresenter is passed through setPresenter.
 */
package fm.superplayer.jukebot.current.presentation.upgrade;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

public final class UpgradeFragment_MembersInjector implements MembersInjector<UpgradeFragment> {
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<UpgradeFragmentPresenter> presenterProvider;

  public UpgradeFragment_MembersInjector(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<UpgradeFragmentPresenter> presenterProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UpgradeFragment instance) {
    // The cache field is assigned before setPresenter is called, so it is already set when that
    // setter runs.
    injectAccountCache(instance, accountCacheProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectAccountCache(UpgradeFragment instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  public static void injectSetPresenter(UpgradeFragment instance,
      UpgradeFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
