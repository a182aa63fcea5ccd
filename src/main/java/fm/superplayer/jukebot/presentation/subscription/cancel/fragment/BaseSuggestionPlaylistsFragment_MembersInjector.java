package fm.superplayer.jukebot.presentation.subscription.cancel.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.presentation.subscription.cancel.data.CancellationFlowRepositoryImpl;

public final class BaseSuggestionPlaylistsFragment_MembersInjector implements MembersInjector<BaseSuggestionPlaylistsFragment> {
  /**
   * Takes the concrete repository class rather than an interface, so the field must keep the
   * CancellationFlowRepositoryImpl type.
   */
  public static void injectCancellationFlowRepository(BaseSuggestionPlaylistsFragment instance,
      CancellationFlowRepositoryImpl cancellationFlowRepository) {
    instance.cancellationFlowRepository = cancellationFlowRepository;
  }
}
