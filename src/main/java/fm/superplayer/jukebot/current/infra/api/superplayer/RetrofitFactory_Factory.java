/*
 * Dagger factory that builds a RetrofitFactory from an OkHttp interceptor and an Android context.
 * Both values come from injected providers, and create() only stores those providers.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RetrofitFactory_Factory implements Factory<RetrofitFactory> {
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Context> contextProvider;

  public RetrofitFactory_Factory(
      Provider<Interceptor> interceptorProvider, Provider<Context> contextProvider) {
    this.interceptorProvider = interceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitFactory get() {
    // Each call reads both providers again, interceptor first and then context, and returns a new
    // RetrofitFactory, so this class caches nothing.
    return newInstance(interceptorProvider.get(), contextProvider.get());
  }

  public static RetrofitFactory_Factory create(
      Provider<Interceptor> interceptorProvider, Provider<Context> contextProvider) {
    return new RetrofitFactory_Factory(interceptorProvider, contextProvider);
  }

  /**
   * Static builder for callers that already hold an interceptor and a context and have no
   * providers.
   */
  public static RetrofitFactory newInstance(Interceptor interceptor, Context context) {
    return new RetrofitFactory(interceptor, context);
  }
}
