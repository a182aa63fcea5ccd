package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

public final class FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory implements Factory<SubscriptionNavigator> {
  public static SubscriptionNavigator provideSubscriptionNavigator(FlavorNavigatorModule instance,
      SplSubscriptionNavigator splSubscriptionNavigator) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideSubscriptionNavigator(splSubscriptionNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
