package fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification;

import dagger.MembersInjector;

public final class PromotionTeaserNotificationActivity_MembersInjector
    implements MembersInjector<PromotionTeaserNotificationActivity> {

  /**
   * Goes through the activity's setter, so it works even when the presenter field is private.
   */
  public static void injectSetPresenter(PromotionTeaserNotificationActivity instance,
      PromotionTeaserNotificationPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
