/*
 * Maps the shared navigator and provider interfaces to this flavor's implementations, so screens
 * can depend only on the interfaces. Most methods take an implementation from the graph and return
 * it under its interface type. The trial and plan providers return SplTrialProvider and
 * SplSubscriptionPlanProvider directly as values. Only the splash provider is constructed here.
 */
package fm.superplayer.jukebot

import dagger.Module
import dagger.Provides
import fm.superplayer.jukebot.current.presentation.conversion.SuperplayerConversionNavigator
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.presentation.auth.SplAuthNavigator
import fm.superplayer.jukebot.presentation.splash.SplSplashProvider
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionNavigator
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionPlanProvider
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutCreditCardListProvider
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutHeaderProvider
import fm.superplayer.jukebot.presentation.subscription.trial.SplTrialProvider
import fm.superplayer.jukebot.shared.AuthNavigator
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider
import fm.superplayer.jukebot.shared.ConversionNavigator
import fm.superplayer.jukebot.shared.PlansProvider
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator
import fm.superplayer.jukebot.shared.SplashProvider
import fm.superplayer.jukebot.shared.SubscriptionNavigator
import fm.superplayer.jukebot.shared.TrialProvider
import javax.inject.Singleton

@Module
class FlavorNavigatorModule {

  @Provides fun provideTrialProvider(): TrialProvider = SplTrialProvider

  /**
   * SplSplashProvider is built here from the ApplicationCache, which Dagger resolves from the
   * graph.
   */
  @Provides
  @Singleton
  fun providesSplashProvider(applicationCache: ApplicationCache): SplashProvider =
    SplSplashProvider(applicationCache)

  @Provides @Singleton
  fun providePlansProvider(): PlansProvider = SplSubscriptionPlanProvider

  /**
   * This method and those below only upcast their parameter. Removing one leaves screens that
   * inject the interface without a binding, which fails the Dagger build.
   */
  @Provides @Singleton
  fun provideCheckoutCreditCardListProvider(
    superplayerCheckoutCreditCardListProvider: SuperplayerCheckoutCreditCardListProvider
  ): CheckoutCreditCardListProvider = superplayerCheckoutCreditCardListProvider

  /**
   * Binds CheckoutHeaderProvider, not a separate carousel type, to
   * SuperplayerCheckoutHeaderProvider.
   */
  @Provides @Singleton
  fun provideCheckoutHeaderCarouselProvider(
    superplayerCheckoutHeaderProvider: SuperplayerCheckoutHeaderProvider
  ): CheckoutHeaderProvider = superplayerCheckoutHeaderProvider

  @Provides @Singleton
  fun provideConversionNavigator(
    navigator: SuperplayerConversionNavigator
  ): ConversionNavigator = navigator

  @Provides @Singleton
  fun providePromotionEnrollNavigator(
    navigator: PromotionEnrollNavigatorImpl
  ): PromotionEnrollNavigator = navigator

  @Provides @Singleton
  fun provideSubscriptionNavigator(
    navigator: SplSubscriptionNavigator
  ): SubscriptionNavigator = navigator

  @Provides @Singleton
  fun providesAuthNavigator(navigator: SplAuthNavigator): AuthNavigator = navigator
}
