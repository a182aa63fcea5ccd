package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandler;
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandlerImpl;

public final class FlavorSmallWorkersModule_ProvideHighlightActionHandlerFactory implements Factory<HighlightActionHandler> {
  public static HighlightActionHandler provideHighlightActionHandler(FlavorSmallWorkersModule instance,
      HighlightActionHandlerImpl highlightActionHandlerImpl) {
    // The module call's result is ignored. The injected implementation is returned as
    // HighlightActionHandler, and null is rejected.
    instance.provideHighlightActionHandler(highlightActionHandlerImpl);
    return Preconditions.checkNotNull(highlightActionHandlerImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
