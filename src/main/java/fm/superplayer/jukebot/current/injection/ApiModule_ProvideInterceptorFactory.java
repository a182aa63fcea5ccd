/*
 * Adapts ApiModule's interceptor binding to Dagger's Factory interface so the graph can request an
 * OkHttp Interceptor. get() takes a SuperplayerInterceptor from its provider, hands it to the
 * module method and returns that method's non-null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  /**
   * Resolved only when get() runs, not at construction, so building this factory touches nothing
   * in the graph.
   */
  private final Provider<SuperplayerInterceptor> superplayerInterceptorProvider;

  public ApiModule_ProvideInterceptorFactory(ApiModule module,
      Provider<SuperplayerInterceptor> superplayerInterceptorProvider) {
    this.module = module;
    this.superplayerInterceptorProvider = superplayerInterceptorProvider;
  }

  @Override
  public Interceptor get() {
    // Nothing is cached here: each call asks the provider again and reruns the module method.
    return provideInterceptor(module, superplayerInterceptorProvider.get());
  }

  public static ApiModule_ProvideInterceptorFactory create(ApiModule module,
      Provider<SuperplayerInterceptor> superplayerInterceptorProvider) {
    return new ApiModule_ProvideInterceptorFactory(module, superplayerInterceptorProvider);
  }

  /**
   * Static, so a caller that already holds a SuperplayerInterceptor can apply the module method
   * without a factory instance.
   */
  public static Interceptor provideInterceptor(ApiModule instance,
      SuperplayerInterceptor superplayerInterceptor) {
    // The module method's result is what gets bound.
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInterceptor(superplayerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
