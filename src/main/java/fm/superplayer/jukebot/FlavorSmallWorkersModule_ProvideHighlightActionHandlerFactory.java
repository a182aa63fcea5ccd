/*
 * Dagger factory that binds HighlightActionHandler. get() resolves a HighlightActionHandlerImpl
 * from the stored provider, passes it to FlavorSmallWorkersModule.provideHighlightActionHandler
 * and returns the result, throwing NullPointerException if that result is null. Nothing is cached,
 * so every get() repeats both steps.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandler;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandlerImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory implements Factory<HighlightActionHandler> {
  private final FlavorSmallWorkersModule module;

  /**
   * Queried per get(), so the handler is not created when the factory is.
   */
  private final Provider<HighlightActionHandlerImpl> highlightActionHandlerImplProvider;

  public FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory(FlavorSmallWorkersModule module,
      Provider<HighlightActionHandlerImpl> highlightActionHandlerImplProvider) {
    this.module = module;
    this.highlightActionHandlerImplProvider = highlightActionHandlerImplProvider;
  }

  @Override
  public HighlightActionHandler get() {
    return provideHighlightActionHandler(module, highlightActionHandlerImplProvider.get());
  }

  /**
   * Same effect as the constructor with the same two arguments.
   */
  public static FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory create(FlavorSmallWorkersModule module,
      Provider<HighlightActionHandlerImpl> highlightActionHandlerImplProvider) {
    return new FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory(module, highlightActionHandlerImplProvider);
  }

  public static HighlightActionHandler provideHighlightActionHandler(FlavorSmallWorkersModule instance,
      HighlightActionHandlerImpl highlightActionHandlerImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideHighlightActionHandler(highlightActionHandlerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
