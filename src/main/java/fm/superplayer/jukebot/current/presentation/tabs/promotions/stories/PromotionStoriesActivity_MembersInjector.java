/*
 * Gives a PromotionStoriesActivity its presenter. injectMembers pulls one
 * PromotionStoriesPresenter from the provider kept since construction and passes it to the
 * activity's setPresenter through the static helper. Code that already holds a presenter can call
 * that helper directly.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionStoriesActivity_MembersInjector
    implements MembersInjector<PromotionStoriesActivity> {
  private final Provider<PromotionStoriesPresenter> presenterProvider;

  public PromotionStoriesActivity_MembersInjector(Provider<PromotionStoriesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromotionStoriesActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(PromotionStoriesActivity instance,
      PromotionStoriesPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
