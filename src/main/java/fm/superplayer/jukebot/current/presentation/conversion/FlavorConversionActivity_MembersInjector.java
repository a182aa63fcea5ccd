/*
 * Injects a FlavorConversionActivity with a SubscriptionNavigator, a SingleCache of Account and an
 * AuthNavigator. The values are written straight into its fields rather than through setters.
 * injectMembers resolves the three providers in that order each time it runs.
 */
package fm.superplayer.jukebot.current.presentation.conversion;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class FlavorConversionActivity_MembersInjector implements MembersInjector<FlavorConversionActivity> {
  private final Provider<SubscriptionNavigator> navigatorProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<AuthNavigator> authNavigatorProvider;

  public FlavorConversionActivity_MembersInjector(Provider<SubscriptionNavigator> navigatorProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<AuthNavigator> authNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.authNavigatorProvider = authNavigatorProvider;
  }

  @Override
  public void injectMembers(FlavorConversionActivity instance) {
    // The field named navigator receives the SubscriptionNavigator, and authNavigator receives the
    // AuthNavigator. These are different types, and the two assignments cannot be swapped.
    injectNavigator(instance, navigatorProvider.get());
    injectAccountCache(instance, accountCacheProvider.get());
    injectAuthNavigator(instance, authNavigatorProvider.get());
  }

  public static void injectNavigator(FlavorConversionActivity instance,
      SubscriptionNavigator navigator) {
    // Writes the field directly, so navigator cannot be private and must stay reachable from this
    // package for this line to compile.
    instance.navigator = navigator;
  }

  public static void injectAccountCache(FlavorConversionActivity instance,
      SingleCache<Account> accountCache) {
    // The same direct-write rule holds for accountCache and authNavigator: renaming or hiding any
    // of these fields breaks this injector.
    instance.accountCache = accountCache;
  }

  public static void injectAuthNavigator(FlavorConversionActivity instance,
      AuthNavigator authNavigator) {
    instance.authNavigator = authNavigator;
  }
}
