/*
 * Gives a PromotionHistoryActivity its presenter. injectMembers takes one presenter from the
 * provider stored at construction and passes it to the activity's setPresenter through the static
 * helper. Callers that already have a presenter can use that helper directly.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionHistoryActivity_MembersInjector
    implements MembersInjector<PromotionHistoryActivity> {
  private final Provider<PromotionHistoryPresenter> presenterProvider;

  public PromotionHistoryActivity_MembersInjector(Provider<PromotionHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromotionHistoryActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(PromotionHistoryActivity instance,
      PromotionHistoryPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
