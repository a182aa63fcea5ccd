/*
 * Passes a PromotionsPresenter from its provider to PromotionsFragment.setPresenter during
 * injectMembers, so the setter's own logic runs at injection time.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionsFragment_MembersInjector implements MembersInjector<PromotionsFragment> {
  private final Provider<PromotionsPresenter> presenterProvider;

  public PromotionsFragment_MembersInjector(Provider<PromotionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromotionsFragment instance) {
    // Injecting again replaces the presenter with whatever the provider returns then.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(PromotionsFragment instance, PromotionsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
