/*
 * Dagger factory for CurrentLocationLoaderImpl, which receives a ReactiveLocationProvider from the
 * reactivelocation library. create() stores the provider, and get() resolves it and delegates to
 * newInstance.
 */
package fm.superplayer.jukebot.current.infra.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class CurrentLocationLoaderImpl_Factory implements Factory<CurrentLocationLoaderImpl> {
  /**
   * The field holds a Dagger Provider that yields a ReactiveLocationProvider, not a
   * ReactiveLocationProvider itself.
   */
  private final Provider<ReactiveLocationProvider> locationProvider;

  public CurrentLocationLoaderImpl_Factory(Provider<ReactiveLocationProvider> locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public CurrentLocationLoaderImpl get() {
    // A new loader is built on each call; it shares the location provider only if that binding is
    // scoped.
    return newInstance(locationProvider.get());
  }

  public static CurrentLocationLoaderImpl_Factory create(
      Provider<ReactiveLocationProvider> locationProvider) {
    return new CurrentLocationLoaderImpl_Factory(locationProvider);
  }

  public static CurrentLocationLoaderImpl newInstance(ReactiveLocationProvider locationProvider) {
    return new CurrentLocationLoaderImpl(locationProvider);
  }
}
