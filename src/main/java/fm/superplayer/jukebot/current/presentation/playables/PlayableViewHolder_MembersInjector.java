package fm.superplayer.jukebot.current.presentation.playables;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

/**
 * Four independent setters, one per dependency; none checks for null, and none relies on another
 * having run first.
 */
public final class PlayableViewHolder_MembersInjector implements MembersInjector<PlayableViewHolder> {
  public static void injectSetPresenter(PlayableViewHolder instance, PlayableViewHolderPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlayTrackingProviderUseCase(PlayableViewHolder instance, PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }

  public static void injectSetDownloadedRepository(PlayableViewHolder instance, DownloadedPlaylistRepository repository) {
    instance.setDownloadedRepository(repository);
  }

  public static void injectSetDownloadProgressListener(PlayableViewHolder instance, DownloadProgressListener listener) {
    // The listener is passed as is; this method does not register or wrap it.
    instance.setDownloadProgressListener(listener);
  }
}
