package fm.superplayer.jukebot.current.presentation.playables.options;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

/**
 * Fills six collaborators of an OptionsViewHolder, each through its public setter, so any logic
 * inside those setters also runs at injection time.
 */
public final class OptionsViewHolder_MembersInjector implements MembersInjector<OptionsViewHolder> {
  /**
   * The presenter is passed on unchanged; a null argument reaches the setter as is, since nothing
   * here checks it.
   */
  public static void injectSetPresenter(OptionsViewHolder instance,
      OptionsPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetDownloadedRepository(OptionsViewHolder instance,
      DownloadedPlaylistRepository downloadedRepository) {
    instance.setDownloadedRepository(downloadedRepository);
  }

  public static void injectSetDownloadProgressListener(OptionsViewHolder instance,
      DownloadProgressListener downloadProgressListener) {
    instance.setDownloadProgressListener(downloadProgressListener);
  }

  public static void injectSetSubscriptionNavigator(OptionsViewHolder instance,
      SubscriptionNavigator navigator) {
    instance.setSubscriptionNavigator(navigator);
  }

  public static void injectSetConversionNavigator(OptionsViewHolder instance,
      ConversionNavigator conversionNavigator) {
    instance.setConversionNavigator(conversionNavigator);
  }

  public static void injectSetShareUtils(OptionsViewHolder instance, ShareUtils shareUtils) {
    instance.setShareUtils(shareUtils);
  }
}
