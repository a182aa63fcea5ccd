/*
 * Fills an OptionsViewHolder with its six collaborators by pulling one value from each stored
 * Provider and handing it to the matching setter on the holder. The constructor only keeps the
 * providers, and nothing is fetched until injectMembers runs. Each injection asks every provider
 * afresh, so whether two holders share an object is decided by the provider, not here. The public
 * static inject methods let other code set a single dependency on an existing holder without
 * building this injector.
 */
package fm.superplayer.jukebot.current.presentation.playables.options;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class OptionsViewHolder_MembersInjector implements MembersInjector<OptionsViewHolder> {
  private final Provider<OptionsPresenter> presenterProvider;
  private final Provider<DownloadedPlaylistRepository> downloadedRepositoryProvider;
  private final Provider<DownloadProgressListener> downloadProgressListenerProvider;
  private final Provider<SubscriptionNavigator> navigatorProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;
  private final Provider<ShareUtils> shareUtilsProvider;

  /**
   * Every parameter has a distinct type, so each provider can only land in the field for its own
   * dependency. No provider is called here.
   */
  public OptionsViewHolder_MembersInjector(Provider<OptionsPresenter> presenterProvider,
      Provider<DownloadedPlaylistRepository> downloadedRepositoryProvider,
      Provider<DownloadProgressListener> downloadProgressListenerProvider,
      Provider<SubscriptionNavigator> navigatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<ShareUtils> shareUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.downloadedRepositoryProvider = downloadedRepositoryProvider;
    this.downloadProgressListenerProvider = downloadProgressListenerProvider;
    this.navigatorProvider = navigatorProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    this.shareUtilsProvider = shareUtilsProvider;
  }

  @Override
  public void injectMembers(OptionsViewHolder instance) {
    // Setters run in field order, presenter first. Because each value goes through a setter rather
    // than a field write, any work the holder does in a setter happens during this call, while the
    // later dependencies are still unset.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetDownloadedRepository(instance, downloadedRepositoryProvider.get());
    injectSetDownloadProgressListener(instance, downloadProgressListenerProvider.get());
    injectSetSubscriptionNavigator(instance, navigatorProvider.get());
    injectSetConversionNavigator(instance, conversionNavigatorProvider.get());
    injectSetShareUtils(instance, shareUtilsProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It passes the presenter straight to
   * setPresenter with no check of its own.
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
