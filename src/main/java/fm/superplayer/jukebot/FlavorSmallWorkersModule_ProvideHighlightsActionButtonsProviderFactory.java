package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProvider;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProviderImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory implements Factory<HighlightsActionButtonsProvider> {
  // Static entry point: it calls the module method, then hands back the same impl it was given.
  public static HighlightsActionButtonsProvider provideHighlightsActionButtonsProvider(
      FlavorSmallWorkersModule instance, HighlightsActionButtonsProviderImpl impl) {
    // The return value is ignored; the binding is always the impl passed in.
    instance.provideHighlightsActionButtonsProvider(impl);
    // A null impl throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
