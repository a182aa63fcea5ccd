package fm.superplayer.jukebot.current.presentation.tracks;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.GetTrackInfoUseCase;

public final class TrackInfoDialog_MembersInjector implements MembersInjector<TrackInfoDialog> {

  /**
   * The use case goes through setUseCase rather than a direct field write.
   */
  public static void injectSetUseCase(TrackInfoDialog instance, GetTrackInfoUseCase gtiuc) {
    instance.setUseCase(gtiuc);
  }
}
