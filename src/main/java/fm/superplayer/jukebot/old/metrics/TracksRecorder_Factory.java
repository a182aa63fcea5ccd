package fm.superplayer.jukebot.old.metrics;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.AdsSpotApi;
import fm.superplayer.jukebot.current.domain.workers.api.OldPlayApi;

import javax.inject.Provider;

/**
 * Dagger factory for TracksRecorder. Each get() constructs a fresh recorder.
 */
public final class TracksRecorder_Factory implements Factory<TracksRecorder> {
  public static TracksRecorder newInstance(OldPlayApi playApi, AdsSpotApi adsSpotService) {
    return new TracksRecorder(playApi, adsSpotService);
  }

  private final Provider<OldPlayApi> playApiProvider;

  private final Provider<AdsSpotApi> adsSpotServiceProvider;

  public TracksRecorder_Factory(Provider<OldPlayApi> playApiProvider,
      Provider<AdsSpotApi> adsSpotServiceProvider) {
    this.playApiProvider = playApiProvider;
    this.adsSpotServiceProvider = adsSpotServiceProvider;
  }

  @Override
  public TracksRecorder get() {
    // Both providers are read on every call, not once when the factory is built.
    return newInstance(playApiProvider.get(), adsSpotServiceProvider.get());
  }
}
