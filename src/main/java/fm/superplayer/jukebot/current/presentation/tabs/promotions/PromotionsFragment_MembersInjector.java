package fm.superplayer.jukebot.current.presentation.tabs.promotions;

import dagger.MembersInjector;

public final class PromotionsFragment_MembersInjector implements MembersInjector<PromotionsFragment> {
  /**
   * Calls setPresenter rather than writing a field, and passes a null argument through unchecked.
   */
  public static void injectSetPresenter(PromotionsFragment instance, PromotionsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
