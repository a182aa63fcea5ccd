package fm.superplayer.jukebot.current.presentation.search.initial;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;

/**
 * Presenter and tracking use case go in through setters; nothing here orders the two calls or
 * rejects null.
 */
public final class InitialStateFragment_MembersInjector implements MembersInjector<InitialStateFragment> {
  public static void injectSetPresenter(InitialStateFragment instance,
      InitialStatePresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlayTrackingProviderUseCase(InitialStateFragment instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }
}
