package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories;

import dagger.MembersInjector;

public final class PromotionStoriesActivity_MembersInjector
    implements MembersInjector<PromotionStoriesActivity> {

  /**
   * Injects via setPresenter; the presenter is passed as given, null included.
   */
  public static void injectSetPresenter(PromotionStoriesActivity instance,
      PromotionStoriesPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
