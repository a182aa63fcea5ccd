package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

public final class FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory implements Factory<SubscriptionNavigator> {
  public static SubscriptionNavigator provideSubscriptionNavigator(FlavorNavigatorModule instance,
      SplSubscriptionNavigator splSubscriptionNavigator) {
    // The module call's result is ignored. The injected SplSubscriptionNavigator is returned as
    // the SubscriptionNavigator, and null is rejected.
    instance.provideSubscriptionNavigator(splSubscriptionNavigator);
    return Preconditions.checkNotNull(splSubscriptionNavigator, "Cannot return null from a non-@Nullable @Provides method");
  }
}
