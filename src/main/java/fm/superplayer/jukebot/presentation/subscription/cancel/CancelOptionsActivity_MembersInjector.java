/*
 * Fills a CancelOptionsActivity from three providers: injectMembers takes one value from each and
 * passes the location loader and features cache to BaseActivity's injector. It then sets the
 * activity's cancelFlowManager through the static setter.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager;

import javax.inject.Provider;

public final class CancelOptionsActivity_MembersInjector implements MembersInjector<CancelOptionsActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<CancelFlowManager> cancelFlowManagerProvider;

  public CancelOptionsActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<CancelFlowManager> cancelFlowManagerProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.cancelFlowManagerProvider = cancelFlowManagerProvider;
  }

  @Override
  public void injectMembers(CancelOptionsActivity instance) {
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    // The two lines above fill fields through BaseActivity's injector; this is the only field set
    // through this class's own setter.
    injectCancelFlowManager(instance, cancelFlowManagerProvider.get());
  }

  /**
   * Static, so the manager can be set alone; it is assigned with no check, so a null from the
   * provider is stored as is.
   */
  public static void injectCancelFlowManager(CancelOptionsActivity instance,
      CancelFlowManager cancelFlowManager) {
    instance.cancelFlowManager = cancelFlowManager;
  }
}
