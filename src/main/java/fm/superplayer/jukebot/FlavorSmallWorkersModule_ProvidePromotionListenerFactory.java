package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvidePromotionListenerFactory implements Factory<PlayerPromotionListener> {
  public static PlayerPromotionListener providePromotionListener(FlavorSmallWorkersModule instance,
      PlayerPromotionListenerImpl impl) {
    // The module method's result is what gets bound.
    // A null impl throws NullPointerException here.
    return Preconditions.checkNotNull(instance.providePromotionListener(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
