package fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions;

import dagger.MembersInjector;

public final class MyPromotionsActivity_MembersInjector
    implements MembersInjector<MyPromotionsActivity> {

  /**
   * Injects through setPresenter rather than a field, so the setter's logic applies.
   */
  public static void injectSetPresenter(MyPromotionsActivity instance,
      MyPromotionsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
