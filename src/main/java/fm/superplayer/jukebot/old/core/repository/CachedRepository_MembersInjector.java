/*
 * Supplies a CachedRepository of any element type with its LocationLoader by writing the loader
 * straight into the repository's field. injectMembers pulls a value from the provider each time it
 * runs, while the static helper takes a loader directly.
 */
package fm.superplayer.jukebot.old.core.repository;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.core.loader.LocationLoader;

import javax.inject.Provider;

public final class CachedRepository_MembersInjector<T> implements MembersInjector<CachedRepository<T>> {
  private final Provider<LocationLoader> locationLoaderProvider;

  public CachedRepository_MembersInjector(Provider<LocationLoader> locationLoaderProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
  }

  @Override
  public void injectMembers(CachedRepository<T> instance) {
    injectLocationLoader(instance, locationLoaderProvider.get());
  }

  public static <T> void injectLocationLoader(CachedRepository<T> instance,
      LocationLoader locationLoader) {
    instance.locationLoader = locationLoader;
  }
}
