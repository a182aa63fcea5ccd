/*
 * Supplies OnlineUseCaseTransformer objects for any element type T, each built around a
 * PreferencesCache from the one provider.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;

import javax.inject.Provider;

public final class OnlineUseCaseTransformer_Factory<T> implements Factory<OnlineUseCaseTransformer<T>> {
  private final Provider<PreferencesCache> preferencesCacheProvider;

  public OnlineUseCaseTransformer_Factory(Provider<PreferencesCache> preferencesCacheProvider) {
    this.preferencesCacheProvider = preferencesCacheProvider;
  }

  @Override
  public OnlineUseCaseTransformer<T> get() {
    return newInstance(preferencesCacheProvider.get());
  }

  /**
   * The caller chooses T when calling create(). Because generics are erased, the factory runs the
   * same code for every T; only the static types differ.
   */
  public static <T> OnlineUseCaseTransformer_Factory<T> create(
      Provider<PreferencesCache> preferencesCacheProvider) {
    return new OnlineUseCaseTransformer_Factory<>(preferencesCacheProvider);
  }

  public static <T> OnlineUseCaseTransformer<T> newInstance(PreferencesCache cache) {
    return new OnlineUseCaseTransformer<>(cache);
  }
}
