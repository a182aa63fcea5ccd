package fm.superplayer.jukebot.current.presentation.search;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase;

/**
 * Both use cases go in through setters, so renaming or removing either setter breaks this class.
 */
public final class MultiSearchActivity_MembersInjector implements MembersInjector<MultiSearchActivity> {
  public static void injectSetSaveSearchUseCase(MultiSearchActivity instance,
      SaveSearchUseCase ssuc) {
    instance.setSaveSearchUseCase(ssuc);
  }

  public static void injectSetPlayTrackingProviderUseCase(MultiSearchActivity instance,
      PlayTrackingProviderUseCase ptpuc) {
    instance.setPlayTrackingProviderUseCase(ptpuc);
  }
}
