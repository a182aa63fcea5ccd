package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator;
import fm.superplayer.jukebot.shared.ConversionNavigator;

public final class FlavorNavigatorModule_ProvideConversionNavigatorFactory implements Factory<ConversionNavigator> {
  public static ConversionNavigator provideConversionNavigator(FlavorNavigatorModule instance,
      SuperplayerConversionNavigator superplayerConversionNavigator) {
    // The module call's result is ignored. The injected implementation itself is the
    // ConversionNavigator returned, and null is rejected.
    instance.provideConversionNavigator(superplayerConversionNavigator);
    return Preconditions.checkNotNull(superplayerConversionNavigator, "Cannot return null from a non-@Nullable @Provides method");
  }
}
