/*
 * Sets up a DeepLinkActivity with a SingleCache of Account and a FlavorSetup. The cache is written
 * directly into the accountCache field, and the FlavorSetup is passed through setFlavorSetup.
 */
package fm.superplayer.jukebot.current.presentation.deeplink;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.FlavorSetup;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<FlavorSetup> setupProvider;

  public DeepLinkActivity_MembersInjector(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<FlavorSetup> setupProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.setupProvider = setupProvider;
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // The cache is assigned before setFlavorSetup runs, so if setFlavorSetup reads accountCache,
    // it finds it already set.
    injectAccountCache(instance, accountCacheProvider.get());
    injectSetFlavorSetup(instance, setupProvider.get());
  }

  public static void injectAccountCache(DeepLinkActivity instance, SingleCache<Account> accountCache) {
    // Direct assignment requires accountCache to be non-private in DeepLinkActivity.
    instance.accountCache = accountCache;
  }

  public static void injectSetFlavorSetup(DeepLinkActivity instance, FlavorSetup setup) {
    instance.setFlavorSetup(setup);
  }
}
