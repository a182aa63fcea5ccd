/*
 * Gives an InitialStateFragment its InitialStatePresenter and a PlayTrackingProviderUseCase. On
 * every injectMembers call it fetches one of each from the stored providers and passes them to the
 * fragment's setters, presenter first.
 */
package fm.superplayer.jukebot.current.presentation.search.initial;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;

import javax.inject.Provider;

public final class InitialStateFragment_MembersInjector implements MembersInjector<InitialStateFragment> {
  private final Provider<InitialStatePresenter> presenterProvider;
  private final Provider<PlayTrackingProviderUseCase> ptpucProvider;

  public InitialStateFragment_MembersInjector(Provider<InitialStatePresenter> presenterProvider,
      Provider<PlayTrackingProviderUseCase> ptpucProvider) {
    this.presenterProvider = presenterProvider;
    this.ptpucProvider = ptpucProvider;
  }

  @Override
  public void injectMembers(InitialStateFragment instance) {
    // If the presenter provider throws, the use case is never fetched or set.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPlayTrackingProviderUseCase(instance, ptpucProvider.get());
  }

  public static void injectSetPresenter(InitialStateFragment instance,
      InitialStatePresenter presenter) {
    instance.setPresenter(presenter);
  }

  /**
   * Static, so the use case can be set on an existing fragment on its own.
   */
  public static void injectSetPlayTrackingProviderUseCase(InitialStateFragment instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }
}
