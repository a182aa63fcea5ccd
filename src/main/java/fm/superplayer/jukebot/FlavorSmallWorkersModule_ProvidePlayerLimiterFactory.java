/*
 * Binds PlayerLimiter by giving a SplPlayerLimiter to
 * FlavorSmallWorkersModule.providePlayerLimiter and returning that method's result. get() obtains
 * a limiter from splPlayerLimiterProvider on each call and routes it through the static
 * providePlayerLimiter. Code holding only the module and a limiter can call that static method
 * directly and reach the same binding.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvidePlayerLimiterFactory implements Factory<PlayerLimiter> {
  private final FlavorSmallWorkersModule module;

  private final Provider<SplPlayerLimiter> splPlayerLimiterProvider;

  public FlavorSmallWorkersModule_ProvidePlayerLimiterFactory(FlavorSmallWorkersModule module,
      Provider<SplPlayerLimiter> splPlayerLimiterProvider) {
    this.module = module;
    this.splPlayerLimiterProvider = splPlayerLimiterProvider;
  }

  @Override
  public PlayerLimiter get() {
    // The provider is consulted on every call, so each get() receives a new SplPlayerLimiter
    // unless that provider itself caches one.
    return providePlayerLimiter(module, splPlayerLimiterProvider.get());
  }

  public static FlavorSmallWorkersModule_ProvidePlayerLimiterFactory create(FlavorSmallWorkersModule module,
      Provider<SplPlayerLimiter> splPlayerLimiterProvider) {
    return new FlavorSmallWorkersModule_ProvidePlayerLimiterFactory(module, splPlayerLimiterProvider);
  }

  public static PlayerLimiter providePlayerLimiter(FlavorSmallWorkersModule instance,
      SplPlayerLimiter splPlayerLimiter) {
    // The module method's result is what gets bound.
    // A null limiter fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.providePlayerLimiter(splPlayerLimiter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
