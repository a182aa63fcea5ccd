package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.shared.ConversionNavigator;

public final class FlavorNavigatorModule_ProvideConversionNavigatorFactory implements Factory<ConversionNavigator> {
  public static ConversionNavigator provideConversionNavigator(FlavorNavigatorModule instance,
      SuperplayerConversionNavigator superplayerConversionNavigator) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideConversionNavigator(superplayerConversionNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
