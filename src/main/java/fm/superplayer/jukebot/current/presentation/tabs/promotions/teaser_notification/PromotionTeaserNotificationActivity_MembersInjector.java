/*
 * Gives a PromotionTeaserNotificationActivity its presenter. Each injectMembers call takes one
 * PromotionTeaserNotificationPresenter from the provider stored at construction and hands it to
 * setPresenter through the static helper. Callers that already have a presenter can use that
 * helper directly.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionTeaserNotificationActivity_MembersInjector
    implements MembersInjector<PromotionTeaserNotificationActivity> {
  private final Provider<PromotionTeaserNotificationPresenter> presenterProvider;

  public PromotionTeaserNotificationActivity_MembersInjector(Provider<PromotionTeaserNotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromotionTeaserNotificationActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(PromotionTeaserNotificationActivity instance,
      PromotionTeaserNotificationPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
