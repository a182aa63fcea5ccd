/*
 * Supplies a HighlightsActionButtonsProvider by passing a HighlightsActionButtonsProviderImpl to a
 * method of FlavorSmallWorkersModule. Each get() pulls an impl from implProvider and hands it,
 * with the stored module, to the static provideHighlightsActionButtonsProvider. It returns
 * whatever the module method yields and keeps nothing between calls.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProvider;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProviderImpl;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory implements Factory<HighlightsActionButtonsProvider> {
  // Module instance whose method decides the bound object; it is reused for every get() call.
  private final FlavorSmallWorkersModule module;

  private final Provider<HighlightsActionButtonsProviderImpl> implProvider;

  public FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory(FlavorSmallWorkersModule module,
      Provider<HighlightsActionButtonsProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public HighlightsActionButtonsProvider get() {
    // The impl is resolved before the module is asked, so a failure while building the impl
    // surfaces here, before any module code runs.
    return provideHighlightsActionButtonsProvider(module, implProvider.get());
  }

  // Only wraps the constructor, and neither checks its arguments. A null module or provider fails
  // at the first get().
  public static FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory create(FlavorSmallWorkersModule module,
      Provider<HighlightsActionButtonsProviderImpl> implProvider) {
    return new FlavorSmallWorkersModule_ProvideHighlightsActionButtonsProviderFactory(module, implProvider);
  }

  // Static entry point: it calls the module method, then hands back what it returns.
  public static HighlightsActionButtonsProvider provideHighlightsActionButtonsProvider(
      FlavorSmallWorkersModule instance, HighlightsActionButtonsProviderImpl impl) {
    // The module method's result is what gets bound.
    // A null impl throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideHighlightsActionButtonsProvider(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
