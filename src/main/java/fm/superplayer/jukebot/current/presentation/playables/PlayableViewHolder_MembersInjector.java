/*
 * Injects a PlayableViewHolder with its presenter, a PlayTrackingProviderUseCase, a
 * DownloadedPlaylistRepository and a DownloadProgressListener. injectMembers fetches one value
 * from each of the four providers and passes it through the matching setter, in that order. Each
 * static inject method can also be called alone to set a single member.
 */
package fm.superplayer.jukebot.current.presentation.playables;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

import javax.inject.Provider;

public final class PlayableViewHolder_MembersInjector implements MembersInjector<PlayableViewHolder> {
  private final Provider<PlayableViewHolderPresenter> presenterProvider;
  private final Provider<PlayTrackingProviderUseCase> ptpucProvider;
  private final Provider<DownloadedPlaylistRepository> repositoryProvider;
  private final Provider<DownloadProgressListener> listenerProvider;

  /**
   * Only records the four providers, so constructing the injector makes no provider call.
   */
  public PlayableViewHolder_MembersInjector(Provider<PlayableViewHolderPresenter> presenterProvider,
      Provider<PlayTrackingProviderUseCase> ptpucProvider,
      Provider<DownloadedPlaylistRepository> repositoryProvider,
      Provider<DownloadProgressListener> listenerProvider) {
    this.presenterProvider = presenterProvider;
    this.ptpucProvider = ptpucProvider;
    this.repositoryProvider = repositoryProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(PlayableViewHolder instance) {
    // The presenter is set first. A provider that throws partway leaves the members after it
    // unset.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPlayTrackingProviderUseCase(instance, ptpucProvider.get());
    injectSetDownloadedRepository(instance, repositoryProvider.get());
    injectSetDownloadProgressListener(instance, listenerProvider.get());
  }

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
    instance.setDownloadProgressListener(listener);
  }
}
