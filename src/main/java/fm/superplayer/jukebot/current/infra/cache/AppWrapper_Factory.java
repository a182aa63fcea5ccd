/*
 * Dagger factory that makes an AppWrapper from an Android context. get() resolves the context
 * provider each time and passes the value to newInstance, so each call returns a new wrapper.
 */
package fm.superplayer.jukebot.current.infra.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppWrapper_Factory implements Factory<AppWrapper> {
  private final Provider<Context> contextProvider;

  public AppWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWrapper get() {
    // Nothing is cached here; whether one AppWrapper is reused depends on how the binding is
    // scoped.
    return newInstance(contextProvider.get());
  }

  public static AppWrapper_Factory create(Provider<Context> contextProvider) {
    return new AppWrapper_Factory(contextProvider);
  }

  public static AppWrapper newInstance(Context context) {
    return new AppWrapper(context);
  }
}
