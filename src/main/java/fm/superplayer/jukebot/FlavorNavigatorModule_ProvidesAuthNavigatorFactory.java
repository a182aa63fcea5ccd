/*
 * Supplies AuthNavigator by resolving SplAuthNavigator from its provider and passing it through
 * FlavorNavigatorModule.providesAuthNavigator, a module method whose name starts with "provides".
 * The factory stores only the module and provider, so each get() repeats the resolution and the
 * module call.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.auth.SplAuthNavigator;
import fm.superplayer.jukebot.shared.AuthNavigator;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvidesAuthNavigatorFactory implements Factory<AuthNavigator> {
  private final FlavorNavigatorModule module;

  private final Provider<SplAuthNavigator> splAuthNavigatorProvider;

  public FlavorNavigatorModule_ProvidesAuthNavigatorFactory(FlavorNavigatorModule module,
      Provider<SplAuthNavigator> splAuthNavigatorProvider) {
    this.module = module;
    this.splAuthNavigatorProvider = splAuthNavigatorProvider;
  }

  @Override
  public AuthNavigator get() {
    // Resolution happens here rather than at construction, so building the factory does not create
    // the navigator.
    return providesAuthNavigator(module, splAuthNavigatorProvider.get());
  }

  public static FlavorNavigatorModule_ProvidesAuthNavigatorFactory create(FlavorNavigatorModule module,
      Provider<SplAuthNavigator> splAuthNavigatorProvider) {
    return new FlavorNavigatorModule_ProvidesAuthNavigatorFactory(module, splAuthNavigatorProvider);
  }

  public static AuthNavigator providesAuthNavigator(FlavorNavigatorModule instance,
      SplAuthNavigator splAuthNavigator) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.providesAuthNavigator(splAuthNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
