/*
 * Sets the cancellationFlowRepository field of a BaseSuggestionPlaylistsFragment. Each
 * injectMembers call asks the held provider for a value and passes it to the static setter, which
 * assigns it as given. Whether fragments share one repository therefore depends on the provider's
 * scope.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.presentation.subscription.cancel.data.CancellationFlowRepositoryImpl;

import javax.inject.Provider;

public final class BaseSuggestionPlaylistsFragment_MembersInjector implements MembersInjector<BaseSuggestionPlaylistsFragment> {
  private final Provider<CancellationFlowRepositoryImpl> cancellationFlowRepositoryProvider;

  public BaseSuggestionPlaylistsFragment_MembersInjector(Provider<CancellationFlowRepositoryImpl> cancellationFlowRepositoryProvider) {
    this.cancellationFlowRepositoryProvider = cancellationFlowRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseSuggestionPlaylistsFragment instance) {
    injectCancellationFlowRepository(instance, cancellationFlowRepositoryProvider.get());
  }

  public static void injectCancellationFlowRepository(BaseSuggestionPlaylistsFragment instance,
      CancellationFlowRepositoryImpl cancellationFlowRepository) {
    instance.cancellationFlowRepository = cancellationFlowRepository;
  }
}
