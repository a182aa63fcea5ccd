package fm.superplayer.jukebot.current.presentation.search.top;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;

/**
 * Two independent setter calls, each passing its argument through exactly as received, as in the
 * other search fragments.
 */
public final class TopSearchFragment_MembersInjector implements MembersInjector<TopSearchFragment> {
  public static void injectSetPresenter(TopSearchFragment instance, TopSearchPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlayTrackingProviderUseCase(TopSearchFragment instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }
}
