/*
 * Builds TracksRecorder objects in two steps. First the constructor receives the play API and the
 * ads spot API. Then the SharedPreferences cache is set through CachedModel_MembersInjector. get()
 * performs both steps, but newInstance performs only the first, so a TracksRecorder made through
 * newInstance alone has no injected cache.
 */
package fm.superplayer.jukebot.old.metrics;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.AdsSpotApi;
import fm.superplayer.jukebot.current.domain.workers.api.OldPlayApi;
import fm.superplayer.jukebot.old.core.loader.CachedModel_MembersInjector;

import javax.inject.Provider;

public final class TracksRecorder_Factory implements Factory<TracksRecorder> {
  public static TracksRecorder newInstance(OldPlayApi playApi, AdsSpotApi adsSpotService) {
    return new TracksRecorder(playApi, adsSpotService);
  }

  private final Provider<OldPlayApi> playApiProvider;

  private final Provider<AdsSpotApi> adsSpotServiceProvider;

  /**
   * Never passed to the constructor; it is read only for the field injection in get().
   */
  private final Provider<SharedPreferences> cacheProvider;

  public TracksRecorder_Factory(Provider<OldPlayApi> playApiProvider,
      Provider<AdsSpotApi> adsSpotServiceProvider, Provider<SharedPreferences> cacheProvider) {
    this.playApiProvider = playApiProvider;
    this.adsSpotServiceProvider = adsSpotServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TracksRecorder get() {
    // The providers are read on every call, not once when the factory is built.
    TracksRecorder instance = newInstance(playApiProvider.get(), adsSpotServiceProvider.get());
    // Must come after construction, because it writes into the finished instance; the cache comes
    // from a third provider that the constructor never sees.
    CachedModel_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static TracksRecorder_Factory create(Provider<OldPlayApi> playApiProvider,
      Provider<AdsSpotApi> adsSpotServiceProvider, Provider<SharedPreferences> cacheProvider) {
    return new TracksRecorder_Factory(playApiProvider, adsSpotServiceProvider, cacheProvider);
  }
}
