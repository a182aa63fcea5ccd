package fm.superplayer.jukebot.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

public final class ChangeSubscriptionActivity_MembersInjector implements MembersInjector<ChangeSubscriptionActivity> {
  /**
   * Assigns the repository straight to the field, so that field must stay non-private and keep its
   * name.
   */
  public static void injectDownloadPlayListRepository(ChangeSubscriptionActivity instance,
      DownloadedPlaylistRepository downloadPlayListRepository) {
    instance.downloadPlayListRepository = downloadPlayListRepository;
  }
}
