/*
 * Supplies a PromotionDetailActivity with a presenter, a conversion navigator, a player promotion
 * listener, a promotion-enroll navigator and a play-tracking use case. All five go through the
 * activity's setters rather than fields. injectMembers calls them in that fixed order, fetching
 * each value from its own stored provider just before the call, so logic in a setter can count
 * only on the dependencies set before it.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;

import javax.inject.Provider;

public final class PromotionDetailActivity_MembersInjector implements MembersInjector<PromotionDetailActivity> {
  private final Provider<PromotionDetailPresenter> presenterProvider;
  /**
   * navigatorProvider yields a ConversionNavigator and navigatorProvider2 a
   * PromotionEnrollNavigator, and the constructor arguments must be given in that order.
   */
  private final Provider<ConversionNavigator> navigatorProvider;
  private final Provider<PlayerPromotionListener> listenerProvider;
  private final Provider<PromotionEnrollNavigator> navigatorProvider2;
  private final Provider<PlayTrackingProviderUseCase> playTrackingUseCaseProvider;

  public PromotionDetailActivity_MembersInjector(Provider<PromotionDetailPresenter> presenterProvider,
      Provider<ConversionNavigator> navigatorProvider,
      Provider<PlayerPromotionListener> listenerProvider,
      Provider<PromotionEnrollNavigator> navigatorProvider2,
      Provider<PlayTrackingProviderUseCase> playTrackingUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.listenerProvider = listenerProvider;
    this.navigatorProvider2 = navigatorProvider2;
    this.playTrackingUseCaseProvider = playTrackingUseCaseProvider;
  }

  @Override
  public void injectMembers(PromotionDetailActivity instance) {
    // The presenter goes in first, so setPresenter cannot depend on any of the four later values.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetConversionNavigator(instance, navigatorProvider.get());
    // The player promotion listener is set before the enroll navigator and the tracking use case,
    // so setPlayerPromotionListener must not reach for those two.
    injectSetPlayerPromotionListener(instance, listenerProvider.get());
    injectSetPromotionEnrollNavigator(instance, navigatorProvider2.get());
    // Last step, so setPlayTrackingUseCase runs with every other dependency already in place.
    injectSetPlayTrackingUseCase(instance, playTrackingUseCaseProvider.get());
  }

  public static void injectSetPresenter(PromotionDetailActivity instance, PromotionDetailPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetConversionNavigator(PromotionDetailActivity instance, ConversionNavigator navigator) {
    instance.setConversionNavigator(navigator);
  }

  public static void injectSetPlayerPromotionListener(PromotionDetailActivity instance,
      PlayerPromotionListener listener) {
    instance.setPlayerPromotionListener(listener);
  }

  public static void injectSetPromotionEnrollNavigator(PromotionDetailActivity instance,
      PromotionEnrollNavigator navigator) {
    instance.setPromotionEnrollNavigator(navigator);
  }

  /**
   * The parameter type is PlayTrackingProviderUseCase while the setter is named for a
   * play-tracking use case, and the value passes through unchanged.
   */
  public static void injectSetPlayTrackingUseCase(PromotionDetailActivity instance,
      PlayTrackingProviderUseCase playTrackingUseCase) {
    instance.setPlayTrackingUseCase(playTrackingUseCase);
  }
}
