package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous;

import dagger.MembersInjector;

public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  /**
   * The presenter is handed over through setPresenter, and no other dependency is injected here.
   */
  public static void injectSetPresenter(CardActivity instance, CardPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
