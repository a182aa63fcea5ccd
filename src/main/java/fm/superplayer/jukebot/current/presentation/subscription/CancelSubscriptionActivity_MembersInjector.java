/*
 * Gives a CancelSubscriptionActivity a CancelSubscriptionPresenter, imported from
 * fm.superplayer.jukebot.presentation.subscription rather than this activity's package. Each
 * injectMembers call fetches one presenter and passes it to setPresenter.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.presentation.subscription.CancelSubscriptionPresenter;

import javax.inject.Provider;

public final class CancelSubscriptionActivity_MembersInjector implements MembersInjector<CancelSubscriptionActivity> {
  private final Provider<CancelSubscriptionPresenter> presenterProvider;

  public CancelSubscriptionActivity_MembersInjector(Provider<CancelSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CancelSubscriptionActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(CancelSubscriptionActivity instance,
      CancelSubscriptionPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
