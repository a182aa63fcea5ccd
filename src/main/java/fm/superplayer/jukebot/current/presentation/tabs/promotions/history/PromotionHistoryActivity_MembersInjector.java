package fm.superplayer.jukebot.current.presentation.tabs.promotions.history;

import dagger.MembersInjector;

public final class PromotionHistoryActivity_MembersInjector
    implements MembersInjector<PromotionHistoryActivity> {

  /**
   * Hands the presenter to the activity through its setter, so setPresenter's own logic runs.
   */
  public static void injectSetPresenter(PromotionHistoryActivity instance,
      PromotionHistoryPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
