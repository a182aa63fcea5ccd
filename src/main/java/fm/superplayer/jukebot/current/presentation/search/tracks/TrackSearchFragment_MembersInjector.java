/*
 * Supplies a TrackSearchFragment with a PlayableSearchPresenter fixed to Track and a
 * PlayTrackingProviderUseCase. Both are fetched from the stored providers on each injectMembers
 * call and passed to the fragment's setters.
 */
package fm.superplayer.jukebot.current.presentation.search.tracks;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.model.Track;
import fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter;

import javax.inject.Provider;

public final class TrackSearchFragment_MembersInjector implements MembersInjector<TrackSearchFragment> {
  /**
   * The type argument Track means only a binding for PlayableSearchPresenter<Track> can fill this
   * field. A presenter for another Playable type does not match.
   */
  private final Provider<PlayableSearchPresenter<Track>> presenterProvider;
  private final Provider<PlayTrackingProviderUseCase> ptpucProvider;

  public TrackSearchFragment_MembersInjector(Provider<PlayableSearchPresenter<Track>> presenterProvider,
      Provider<PlayTrackingProviderUseCase> ptpucProvider) {
    this.presenterProvider = presenterProvider;
    this.ptpucProvider = ptpucProvider;
  }

  @Override
  public void injectMembers(TrackSearchFragment instance) {
    // Presenter first, then use case. A failure in the first provider leaves the second unset.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPlayTrackingProviderUseCase(instance, ptpucProvider.get());
  }

  public static void injectSetPresenter(TrackSearchFragment instance,
      PlayableSearchPresenter<Track> presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlayTrackingProviderUseCase(TrackSearchFragment instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }
}
