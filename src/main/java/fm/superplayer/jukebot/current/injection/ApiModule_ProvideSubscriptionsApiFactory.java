/*
 * Turns ApiModule.provideSubscriptionsApi into a Factory for SubscriptionsApi: get() resolves a
 * Retrofit, passes it to the module and returns the result after confirming it is not null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSubscriptionsApiFactory implements Factory<SubscriptionsApi> {
  /**
   * The module whose method builds the SubscriptionsApi; this class adds only the Retrofit lookup
   * and the null check.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSubscriptionsApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionsApi get() {
    // Each call repeats both steps, so two calls yield whatever two separate module invocations
    // produce.
    return provideSubscriptionsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideSubscriptionsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSubscriptionsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException with the fixed message if the module method returns null.
   */
  public static SubscriptionsApi provideSubscriptionsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSubscriptionsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
