/*
 * Gives a HighlightsBottomSheet its HighlightsActionButtonsProvider, fetched from the stored
 * provider at injection time and written straight into the buttonsProvider field.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightsBottomSheet_MembersInjector implements MembersInjector<HighlightsBottomSheet> {
  private final Provider<HighlightsActionButtonsProvider> buttonsProviderProvider;

  public HighlightsBottomSheet_MembersInjector(Provider<HighlightsActionButtonsProvider> buttonsProviderProvider) {
    this.buttonsProviderProvider = buttonsProviderProvider;
  }

  @Override
  public void injectMembers(HighlightsBottomSheet instance) {
    // Only this dependency is set here, so the sheet may rely on nothing else from this injector.
    injectButtonsProvider(instance, buttonsProviderProvider.get());
  }

  public static void injectButtonsProvider(HighlightsBottomSheet instance,
      HighlightsActionButtonsProvider buttonsProvider) {
    instance.buttonsProvider = buttonsProvider;
  }
}
