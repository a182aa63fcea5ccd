/*
 * Binds PlayerPromotionListener through FlavorSmallWorkersModule.providePromotionListener, which
 * receives a PlayerPromotionListenerImpl and returns the object to inject. The factory stores the
 * module and a provider of the impl at construction. Each get() resolves the impl and defers to
 * the static providePromotionListener, where the module's result is checked for null.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvidePromotionListenerFactory implements Factory<PlayerPromotionListener> {
  private final FlavorSmallWorkersModule module;

  // Source of the impl handed to the module; it is read once per get() and never at construction.
  private final Provider<PlayerPromotionListenerImpl> implProvider;

  public FlavorSmallWorkersModule_ProvidePromotionListenerFactory(FlavorSmallWorkersModule module,
      Provider<PlayerPromotionListenerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PlayerPromotionListener get() {
    return providePromotionListener(module, implProvider.get());
  }

  // Only forwards to the constructor, so module and provider are stored as given.
  public static FlavorSmallWorkersModule_ProvidePromotionListenerFactory create(FlavorSmallWorkersModule module,
      Provider<PlayerPromotionListenerImpl> implProvider) {
    return new FlavorSmallWorkersModule_ProvidePromotionListenerFactory(module, implProvider);
  }

  public static PlayerPromotionListener providePromotionListener(FlavorSmallWorkersModule instance,
      PlayerPromotionListenerImpl impl) {
    // The module method's result is what gets bound.
    // A null impl throws NullPointerException here.
    return Preconditions.checkNotNull(instance.providePromotionListener(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
