/*
 * Supplies a SocialAuthProvider from SmallWorkersModule.provideSocialAuthProvider, with no further
 * dependencies, and rejects a null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.auth.SocialAuthProvider;

public final class SmallWorkersModule_ProvideSocialAuthProviderFactory implements Factory<SocialAuthProvider> {
  private final SmallWorkersModule module;

  public SmallWorkersModule_ProvideSocialAuthProviderFactory(SmallWorkersModule module) {
    this.module = module;
  }

  @Override
  public SocialAuthProvider get() {
    // Goes through the static helper, so the same null check guards both the instance and the
    // static entry points.
    return provideSocialAuthProvider(module);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SmallWorkersModule_ProvideSocialAuthProviderFactory create(SmallWorkersModule module) {
    return new SmallWorkersModule_ProvideSocialAuthProviderFactory(module);
  }

  public static SocialAuthProvider provideSocialAuthProvider(SmallWorkersModule instance) {
    return Preconditions.checkNotNull(instance.provideSocialAuthProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
