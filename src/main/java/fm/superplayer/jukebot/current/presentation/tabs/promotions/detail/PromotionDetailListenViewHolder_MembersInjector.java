package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail;

import dagger.MembersInjector;

public final class PromotionDetailListenViewHolder_MembersInjector implements MembersInjector<PromotionDetailListenViewHolder> {
  /**
   * Injects into a view holder through setPresenter, not through a field.
   */
  public static void injectSetPresenter(PromotionDetailListenViewHolder instance,
      PromotionDetailListenViewHolderPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
