/*
 * Dagger factory for SubscriptionNavigator. It feeds an SplSubscriptionNavigator, fetched from its
 * provider on each get(), into FlavorNavigatorModule.provideSubscriptionNavigator. No instance is
 * retained, so repeated get() calls repeat both the lookup and the module call.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory implements Factory<SubscriptionNavigator> {
  private final FlavorNavigatorModule module;

  private final Provider<SplSubscriptionNavigator> splSubscriptionNavigatorProvider;

  public FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory(FlavorNavigatorModule module,
      Provider<SplSubscriptionNavigator> splSubscriptionNavigatorProvider) {
    this.module = module;
    this.splSubscriptionNavigatorProvider = splSubscriptionNavigatorProvider;
  }

  @Override
  public SubscriptionNavigator get() {
    // The provider is consulted first; if it fails, the module method is never reached.
    return provideSubscriptionNavigator(module, splSubscriptionNavigatorProvider.get());
  }

  /**
   * Static builder matching the constructor, taking the same two arguments.
   */
  public static FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory create(FlavorNavigatorModule module,
      Provider<SplSubscriptionNavigator> splSubscriptionNavigatorProvider) {
    return new FlavorNavigatorModule_ProvideSubscriptionNavigatorFactory(module, splSubscriptionNavigatorProvider);
  }

  public static SubscriptionNavigator provideSubscriptionNavigator(FlavorNavigatorModule instance,
      SplSubscriptionNavigator splSubscriptionNavigator) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideSubscriptionNavigator(splSubscriptionNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
