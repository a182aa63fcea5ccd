package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory implements Factory<GetHighlightsUseCase> {
  public static GetHighlightsUseCase provideGetHighlightsUseCase(FlavorSmallWorkersModule instance,
      GetHighlightsUseCaseImpl getHighlightsUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideGetHighlightsUseCase(getHighlightsUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
