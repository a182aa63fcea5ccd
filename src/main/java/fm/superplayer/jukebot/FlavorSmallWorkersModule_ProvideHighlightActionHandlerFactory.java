package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandler;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandlerImpl;

public final class FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory implements Factory<HighlightActionHandler> {
  public static HighlightActionHandler provideHighlightActionHandler(FlavorSmallWorkersModule instance,
      HighlightActionHandlerImpl highlightActionHandlerImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideHighlightActionHandler(highlightActionHandlerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
