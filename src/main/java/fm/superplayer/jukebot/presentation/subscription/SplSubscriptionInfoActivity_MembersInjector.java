/*
 * Fills a SplSubscriptionInfoActivity from four providers kept since construction. injectMembers
 * takes one value from each provider per call and sends it to the injector of the class that owns
 * the field. The location loader and features cache go to BaseActivity's injector, and the account
 * cache goes to BaseSubscriptionInfoActivity's. The subscription navigator goes to this class's
 * static setter.
 */
package fm.superplayer.jukebot.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.cancellationFlow.activity.BaseSubscriptionInfoActivity_MembersInjector;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class SplSubscriptionInfoActivity_MembersInjector implements MembersInjector<SplSubscriptionInfoActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;

  public SplSubscriptionInfoActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<SubscriptionNavigator> subscriptionNavigatorProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
  }

  @Override
  public void injectMembers(SplSubscriptionInfoActivity instance) {
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    // Inherited fields are filled before the activity's own navigator field; the provider must
    // yield a SingleCache of Account to match the field's type.
    BaseSubscriptionInfoActivity_MembersInjector.injectAccountCache(instance, accountCacheProvider.get());
    injectSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
  }

  /**
   * Static, so the navigator can be set on its own; the value is assigned as given, with no null
   * check.
   */
  public static void injectSubscriptionNavigator(SplSubscriptionInfoActivity instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }
}
