/*
 * Wraps ApiModule's provideOfflineService so the dependency graph can ask for an OfflineService,
 * built from whatever Retrofit its provider returns at request time.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.api.service.OfflineService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOfflineServiceFactory implements Factory<OfflineService> {
  private final ApiModule module;

  /**
   * Held as a provider rather than as a Retrofit, so the Retrofit is fetched on each get() call
   * and not when create() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOfflineServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfflineService get() {
    return provideOfflineService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideOfflineServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOfflineServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory when a Retrofit is already at hand, and applies the same non-null
   * rule as get().
   */
  public static OfflineService provideOfflineService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideOfflineService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
