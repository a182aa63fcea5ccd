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
    // The result of the module call is dropped; callers asking for PlayerLimiter always get this
    // SplPlayerLimiter.
    instance.providePlayerLimiter(splPlayerLimiter);
    // A null limiter fails here with NullPointerException.
    return Preconditions.checkNotNull(splPlayerLimiter, "Cannot return null from a non-@Nullable @Provides method");
  }
}
