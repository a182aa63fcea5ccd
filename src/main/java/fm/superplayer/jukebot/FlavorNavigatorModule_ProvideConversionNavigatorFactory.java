/*
 * Supplies ConversionNavigator by resolving a SuperplayerConversionNavigator through the stored
 * provider and passing it to FlavorNavigatorModule.provideConversionNavigator. The constructor and
 * create only record the module and provider. All resolution happens in get(), which repeats it on
 * every call because no result is kept.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.shared.ConversionNavigator;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvideConversionNavigatorFactory implements Factory<ConversionNavigator> {
  private final FlavorNavigatorModule module;

  /**
   * Only read inside get(), so the navigator is resolved no earlier than the first request.
   */
  private final Provider<SuperplayerConversionNavigator> superplayerConversionNavigatorProvider;

  public FlavorNavigatorModule_ProvideConversionNavigatorFactory(FlavorNavigatorModule module,
      Provider<SuperplayerConversionNavigator> superplayerConversionNavigatorProvider) {
    this.module = module;
    this.superplayerConversionNavigatorProvider = superplayerConversionNavigatorProvider;
  }

  @Override
  public ConversionNavigator get() {
    return provideConversionNavigator(module, superplayerConversionNavigatorProvider.get());
  }

  public static FlavorNavigatorModule_ProvideConversionNavigatorFactory create(FlavorNavigatorModule module,
      Provider<SuperplayerConversionNavigator> superplayerConversionNavigatorProvider) {
    return new FlavorNavigatorModule_ProvideConversionNavigatorFactory(module, superplayerConversionNavigatorProvider);
  }

  /**
   * Takes the already-resolved navigator, so a caller can skip the provider entirely.
   */
  public static ConversionNavigator provideConversionNavigator(FlavorNavigatorModule instance,
      SuperplayerConversionNavigator superplayerConversionNavigator) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideConversionNavigator(superplayerConversionNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
