package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.auth.SplAuthNavigator;
import fm.superplayer.jukebot.shared.AuthNavigator;

public final class FlavorNavigatorModule_ProvidesAuthNavigatorFactory implements Factory<AuthNavigator> {
  public static AuthNavigator providesAuthNavigator(FlavorNavigatorModule instance,
      SplAuthNavigator splAuthNavigator) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.providesAuthNavigator(splAuthNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
