/*
 * Fills the LocationLoader and FeaturesCache fields of a BaseActivity that already exists.
 * injectMembers asks each provider for a value at call time and passes it to a static helper that
 * assigns the field, so the activity has these fields only after this runs.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;

  public BaseActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Providers are read in order, location loader first; if that provider throws, the features
    // cache is left unassigned by this call.
    injectLocationLoader(instance, locationLoaderProvider.get());
    injectFeaturesCache(instance, featuresCacheProvider.get());
  }

  public static void injectLocationLoader(BaseActivity instance,
      LocationLoader locationLoader) {
    instance.locationLoader = locationLoader;
  }

  public static void injectFeaturesCache(BaseActivity instance, FeaturesCache featuresCache) {
    instance.featuresCache = featuresCache;
  }
}
