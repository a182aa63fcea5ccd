/*
 * Provides GetHighlightsUseCase by obtaining a GetHighlightsUseCaseImpl from its provider and
 * passing it through FlavorSmallWorkersModule.provideGetHighlightsUseCase. The factory holds two
 * final references set at construction, and each get() repeats the lookup and the module call.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCaseImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory implements Factory<GetHighlightsUseCase> {
  private final FlavorSmallWorkersModule module;

  /**
   * Deferred source of the implementation; nothing is requested from it until get() runs.
   */
  private final Provider<GetHighlightsUseCaseImpl> getHighlightsUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory(FlavorSmallWorkersModule module,
      Provider<GetHighlightsUseCaseImpl> getHighlightsUseCaseImplProvider) {
    this.module = module;
    this.getHighlightsUseCaseImplProvider = getHighlightsUseCaseImplProvider;
  }

  @Override
  public GetHighlightsUseCase get() {
    return provideGetHighlightsUseCase(module, getHighlightsUseCaseImplProvider.get());
  }

  public static FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory create(FlavorSmallWorkersModule module,
      Provider<GetHighlightsUseCaseImpl> getHighlightsUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideGetHighlightsUseCaseFactory(module, getHighlightsUseCaseImplProvider);
  }

  /**
   * Works without a factory instance, given a module and a resolved implementation.
   */
  public static GetHighlightsUseCase provideGetHighlightsUseCase(FlavorSmallWorkersModule instance,
      GetHighlightsUseCaseImpl getHighlightsUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideGetHighlightsUseCase(getHighlightsUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
