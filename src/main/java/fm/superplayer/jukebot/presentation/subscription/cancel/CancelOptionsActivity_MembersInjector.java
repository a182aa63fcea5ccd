package fm.superplayer.jukebot.presentation.subscription.cancel;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager;

public final class CancelOptionsActivity_MembersInjector implements MembersInjector<CancelOptionsActivity> {
  /**
   * Sets only the cancel flow manager. This activity gets no account repository or cancel use case
   * here.
   */
  public static void injectCancelFlowManager(CancelOptionsActivity instance,
      CancelFlowManager cancelFlowManager) {
    instance.cancelFlowManager = cancelFlowManager;
  }
}
