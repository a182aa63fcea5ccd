package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.presentation.subscription.CancelSubscriptionPresenter;

/**
 * Sets the presenter through the setter; the presenter class comes from a separate presentation
 * package.
 */
public final class CancelSubscriptionActivity_MembersInjector implements MembersInjector<CancelSubscriptionActivity> {
  public static void injectSetPresenter(CancelSubscriptionActivity instance,
      CancelSubscriptionPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
