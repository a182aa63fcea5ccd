/*
 * Gives a MyPromotionsActivity its presenter. injectMembers asks the provider stored at
 * construction for one MyPromotionsPresenter and passes it to setPresenter through the static
 * helper. Callers that already hold a presenter can call that helper directly.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPromotionsActivity_MembersInjector
    implements MembersInjector<MyPromotionsActivity> {
  private final Provider<MyPromotionsPresenter> presenterProvider;

  public MyPromotionsActivity_MembersInjector(Provider<MyPromotionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyPromotionsActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(MyPromotionsActivity instance,
      MyPromotionsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
