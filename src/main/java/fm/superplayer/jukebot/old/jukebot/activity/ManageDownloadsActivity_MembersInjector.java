/*
 * Gives a ManageDownloadsActivity its download list adapter and the downloaded playlist
 * repository. injectMembers reads both providers in turn and assigns the results through static
 * helpers that write the activity's fields directly.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.adapter.DownloadAdapter;

import javax.inject.Provider;

public final class ManageDownloadsActivity_MembersInjector implements
    MembersInjector<ManageDownloadsActivity> {
  private final Provider<DownloadAdapter> downloadAdapterProvider;
  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;

  public ManageDownloadsActivity_MembersInjector(Provider<DownloadAdapter> downloadAdapterProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider) {
    this.downloadAdapterProvider = downloadAdapterProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
  }

  @Override
  public void injectMembers(ManageDownloadsActivity instance) {
    injectDownloadAdapter(instance, downloadAdapterProvider.get());
    // Runs after the adapter is assigned; if the adapter provider throws, the repository field is
    // left unassigned by this call.
    injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
  }

  public static void injectDownloadAdapter(ManageDownloadsActivity instance,
      DownloadAdapter downloadAdapter) {
    instance.downloadAdapter = downloadAdapter;
  }

  /**
   * No null check: a null repository from the provider is stored as is.
   */
  public static void injectDownloadedPlaylistRepository(ManageDownloadsActivity instance,
      DownloadedPlaylistRepository downloadedPlaylistRepository) {
    instance.downloadedPlaylistRepository = downloadedPlaylistRepository;
  }
}
