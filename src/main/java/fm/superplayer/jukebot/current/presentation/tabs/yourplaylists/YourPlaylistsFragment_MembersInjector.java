/*
 * Fills in three dependencies of a YourPlaylistsFragment: its presenter, a
 * PlayTrackingProviderUseCase and a ConversionNavigator. Each comes from its own provider, stored
 * at construction, and reaches the matching setter through a static helper. Callers can also use
 * those helpers directly with a ready value.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.shared.ConversionNavigator;

import javax.inject.Provider;

public final class YourPlaylistsFragment_MembersInjector
    implements MembersInjector<YourPlaylistsFragment> {
  private final Provider<YourPlaylistsPresenter> presenterProvider;
  private final Provider<PlayTrackingProviderUseCase> ptpucProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;

  public YourPlaylistsFragment_MembersInjector(Provider<YourPlaylistsPresenter> presenterProvider,
      Provider<PlayTrackingProviderUseCase> ptpucProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.ptpucProvider = ptpucProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
  }

  @Override
  public void injectMembers(YourPlaylistsFragment instance) {
    // The setters run in a fixed order: presenter first, then the use case, then the navigator.
    // Each provider is asked once per injectMembers call, so calling it again replaces all three
    // with fresh get() results.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPlayTrackingProviderUseCase(instance, ptpucProvider.get());
    injectSetConversionNavigator(instance, conversionNavigatorProvider.get());
  }

  public static void injectSetPresenter(YourPlaylistsFragment instance,
      YourPlaylistsPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlayTrackingProviderUseCase(YourPlaylistsFragment instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }

  public static void injectSetConversionNavigator(YourPlaylistsFragment instance,
      ConversionNavigator conversionNavigator) {
    instance.setConversionNavigator(conversionNavigator);
  }
}
