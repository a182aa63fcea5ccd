package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvidePlayerLimiterFactory implements Factory<PlayerLimiter> {
  public static PlayerLimiter providePlayerLimiter(FlavorSmallWorkersModule instance,
      SplPlayerLimiter splPlayerLimiter) {
    // The module method's result is what gets bound.
    // A null limiter fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.providePlayerLimiter(splPlayerLimiter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
