package fm.superplayer.jukebot.current.presentation.search;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase;

/**
 * Unlike the multi-search activity, this one gets both use cases by direct field assignment, so
 * neither field can be private.
 */
public final class PlaylistSearchActivity_MembersInjector implements MembersInjector<PlaylistSearchActivity> {
  public static void injectSaveSearchUseCase(PlaylistSearchActivity instance,
      SaveSearchUseCase saveSearchUseCase) {
    instance.saveSearchUseCase = saveSearchUseCase;
  }

  public static void injectPlayTrackingProviderUseCase(PlaylistSearchActivity instance,
      PlayTrackingProviderUseCase playTrackingProviderUseCase) {
    instance.playTrackingProviderUseCase = playTrackingProviderUseCase;
  }
}
