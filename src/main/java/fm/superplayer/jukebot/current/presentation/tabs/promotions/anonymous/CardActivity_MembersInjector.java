package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Passes a CardPresenter from its provider to CardActivity.setPresenter during injectMembers, so
 * any setter logic runs at injection time.
 */
public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<CardPresenter> presenterProvider;

  public CardActivity_MembersInjector(Provider<CardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CardActivity instance) {
    // Each injection fetches the presenter again.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(CardActivity instance, CardPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
