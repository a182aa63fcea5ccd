package fm.superplayer.jukebot.current.presentation.deeplink;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.FlavorSetup;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Assigned as a field, unlike the flavor setup, so accountCache must stay visible from this
   * package.
   */
  public static void injectAccountCache(DeepLinkActivity instance, SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  /**
   * Goes through the setter.
   */
  public static void injectSetFlavorSetup(DeepLinkActivity instance, FlavorSetup setup) {
    instance.setFlavorSetup(setup);
  }
}
