/*
 * Supplies GetTrackInfoUseCase objects to Dagger, each wrapping the TrackInfoApi that the single
 * provider returns at get() time.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi;

import javax.inject.Provider;

public final class GetTrackInfoUseCase_Factory implements Factory<GetTrackInfoUseCase> {
  private final Provider<TrackInfoApi> trackInfoApiProvider;

  public GetTrackInfoUseCase_Factory(Provider<TrackInfoApi> trackInfoApiProvider) {
    this.trackInfoApiProvider = trackInfoApiProvider;
  }

  @Override
  public GetTrackInfoUseCase get() {
    return newInstance(trackInfoApiProvider.get());
  }

  public static GetTrackInfoUseCase_Factory create(
      Provider<TrackInfoApi> trackInfoApiProvider) {
    // Stores the provider without calling it, so no TrackInfoApi is resolved until the first
    // get().
    return new GetTrackInfoUseCase_Factory(trackInfoApiProvider);
  }

  public static GetTrackInfoUseCase newInstance(TrackInfoApi api) {
    return new GetTrackInfoUseCase(api);
  }
}
