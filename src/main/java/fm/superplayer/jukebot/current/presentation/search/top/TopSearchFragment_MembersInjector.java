/*
 * Supplies a TopSearchFragment with a TopSearchPresenter and a PlayTrackingProviderUseCase.
 * injectMembers asks each stored provider for one value and hands it to the matching setter on the
 * fragment.
 */
package fm.superplayer.jukebot.current.presentation.search.top;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;

import javax.inject.Provider;

public final class TopSearchFragment_MembersInjector implements MembersInjector<TopSearchFragment> {
  private final Provider<TopSearchPresenter> presenterProvider;
  private final Provider<PlayTrackingProviderUseCase> ptpucProvider;

  public TopSearchFragment_MembersInjector(Provider<TopSearchPresenter> presenterProvider,
      Provider<PlayTrackingProviderUseCase> ptpucProvider) {
    this.presenterProvider = presenterProvider;
    this.ptpucProvider = ptpucProvider;
  }

  @Override
  public void injectMembers(TopSearchFragment instance) {
    // The presenter is set before the use case, so during setPresenter the fragment does not yet
    // have its use case. A failing presenter provider leaves the use case unset.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPlayTrackingProviderUseCase(instance, ptpucProvider.get());
  }

  public static void injectSetPresenter(TopSearchFragment instance, TopSearchPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlayTrackingProviderUseCase(TopSearchFragment instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }
}
