/*
 * Dagger members injector for the subscription info activity. injectMembers fills the two fields
 * declared on the base activity through that class's own injector, then sets the account cache
 * here. Each provider's get() is called once per injection.
 */
package fm.superplayer.jukebot.old.cancellationFlow.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseSubscriptionInfoActivity_MembersInjector implements MembersInjector<BaseSubscriptionInfoActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;

  public BaseSubscriptionInfoActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public void injectMembers(BaseSubscriptionInfoActivity instance) {
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    // Only the account cache belongs to this activity type; the other two go through
    // BaseActivity_MembersInjector because those fields are declared there.
    injectAccountCache(instance, accountCacheProvider.get());
  }

  /**
   * Static, so generated component code can inject a single field directly. It writes the field
   * itself, so accountCache must not be private.
   */
  public static void injectAccountCache(BaseSubscriptionInfoActivity instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }
}
