/*
 * Supplies an SmsAuthProvider from SmallWorkersModule.provideSmsAuthProvider. The binding takes no
 * other dependencies, so the module alone decides which implementation is used.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.auth.SmsAuthProvider;

public final class SmallWorkersModule_ProvideSmsAuthProviderFactory implements Factory<SmsAuthProvider> {
  private final SmallWorkersModule module;

  public SmallWorkersModule_ProvideSmsAuthProviderFactory(SmallWorkersModule module) {
    this.module = module;
  }

  @Override
  public SmsAuthProvider get() {
    // Delegates each call to the module; nothing is cached in this factory.
    return provideSmsAuthProvider(module);
  }

  public static SmallWorkersModule_ProvideSmsAuthProviderFactory create(SmallWorkersModule module) {
    return new SmallWorkersModule_ProvideSmsAuthProviderFactory(module);
  }

  public static SmsAuthProvider provideSmsAuthProvider(SmallWorkersModule instance) {
    // A null return is not injected; checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSmsAuthProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
