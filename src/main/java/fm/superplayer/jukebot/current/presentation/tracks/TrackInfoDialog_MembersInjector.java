/*
 * Gives a TrackInfoDialog its GetTrackInfoUseCase. injectMembers takes one use case from the
 * provider held since construction and passes it to setUseCase through the static helper. Callers
 * that already have a use case can call that helper directly.
 */
package fm.superplayer.jukebot.current.presentation.tracks;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.GetTrackInfoUseCase;

import javax.inject.Provider;

public final class TrackInfoDialog_MembersInjector implements MembersInjector<TrackInfoDialog> {
  private final Provider<GetTrackInfoUseCase> gtiucProvider;

  public TrackInfoDialog_MembersInjector(Provider<GetTrackInfoUseCase> gtiucProvider) {
    this.gtiucProvider = gtiucProvider;
  }

  @Override
  public void injectMembers(TrackInfoDialog instance) {
    injectSetUseCase(instance, gtiucProvider.get());
  }

  public static void injectSetUseCase(TrackInfoDialog instance, GetTrackInfoUseCase gtiuc) {
    instance.setUseCase(gtiuc);
  }
}
