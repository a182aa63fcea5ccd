/*
 * Builds SplPlayerLimiter objects from five providers: an Android Context, a single-value account
 * cache, a player state provider, a limiter cache and a first-24-hour cache. get() draws one value
 * from each provider and passes them to newInstance, which calls the constructor, so every get()
 * yields a fresh limiter. create wraps the five providers in a factory. newInstance lets callers
 * build a limiter from values they already hold.
 */
package fm.superplayer.jukebot.infra.player;

import android.content.Context;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;

import javax.inject.Provider;

public final class SplPlayerLimiter_Factory implements Factory<SplPlayerLimiter> {
  private final Provider<Context> contextProvider;

  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<PlayerStateProvider> playerStateProvider;

  private final Provider<PlayerLimiterCache> limiterCacheProvider;

  private final Provider<First24HourCache> first24HourCacheProvider;

  public SplPlayerLimiter_Factory(
      Provider<Context> contextProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<PlayerStateProvider> playerStateProvider,
      Provider<PlayerLimiterCache> limiterCacheProvider,
      Provider<First24HourCache> first24HourCacheProvider) {
    this.contextProvider = contextProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.playerStateProvider = playerStateProvider;
    this.limiterCacheProvider = limiterCacheProvider;
    this.first24HourCacheProvider = first24HourCacheProvider;
  }

  @Override
  public SplPlayerLimiter get() {
    // Providers are read in constructor-argument order. Java evaluates arguments left to right, so
    // if one provider throws, the ones after it are never asked.
    return newInstance(
        contextProvider.get(),
        accountCacheProvider.get(),
        playerStateProvider.get(),
        limiterCacheProvider.get(),
        first24HourCacheProvider.get());
  }

  public static SplPlayerLimiter_Factory create(
      Provider<Context> contextProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<PlayerStateProvider> playerStateProvider,
      Provider<PlayerLimiterCache> limiterCacheProvider,
      Provider<First24HourCache> first24HourCacheProvider) {
    return new SplPlayerLimiter_Factory(
        contextProvider,
        accountCacheProvider,
        playerStateProvider,
        limiterCacheProvider,
        first24HourCacheProvider);
  }

  /**
   * Passes the five values straight to the constructor in the order they arrive, with no null
   * checks of its own.
   */
  public static SplPlayerLimiter newInstance(Context context,
      SingleCache<Account> accountCache,
      PlayerStateProvider playerStateProvider,
      PlayerLimiterCache limiterCache,
      First24HourCache first24HourCache) {
    return new SplPlayerLimiter(context, accountCache, playerStateProvider, limiterCache, first24HourCache);
  }
}
