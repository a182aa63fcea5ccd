/*
 * Passes a PromotionDetailListenViewHolderPresenter from its provider to the view holder's
 * setPresenter during injectMembers, so any logic in that setter runs at injection time.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionDetailListenViewHolder_MembersInjector implements MembersInjector<PromotionDetailListenViewHolder> {
  private final Provider<PromotionDetailListenViewHolderPresenter> presenterProvider;

  public PromotionDetailListenViewHolder_MembersInjector(Provider<PromotionDetailListenViewHolderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromotionDetailListenViewHolder instance) {
    // Each holder injected triggers a new get(), so holders share a presenter only if the binding
    // hands one out.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(PromotionDetailListenViewHolder instance,
      PromotionDetailListenViewHolderPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
