package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory implements Factory<GetHighlightsUseCase> {
  public static GetHighlightsUseCase provideGetHighlightsUseCase(FlavorSmallWorkersModule instance,
      GetHighlightsUseCaseImpl getHighlightsUseCaseImpl) {
    // The module call's result is ignored. The injected implementation is returned as
    // GetHighlightsUseCase, and null is rejected.
    instance.provideGetHighlightsUseCase(getHighlightsUseCaseImpl);
    return Preconditions.checkNotNull(getHighlightsUseCaseImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
