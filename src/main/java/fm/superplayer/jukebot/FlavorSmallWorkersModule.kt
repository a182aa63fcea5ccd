/*
 * Binds domain use-case, player and highlights interfaces to this flavor's implementations, and
 * supplies a null account worker. Each other provider takes an implementation from the graph and
 * returns it under its interface, so Dagger must be able to build every parameter type. Most
 * bindings carry @Singleton. The three highlights bindings have no scope annotation.
 */
package fm.superplayer.jukebot

import dagger.Module
import dagger.Provides
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.AccountRepositoryWorker
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.FetchAndDownloadPlaylistUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.FetchAndFavoritePlaylistUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCase
import fm.superplayer.jukebot.current.domain.usecases.GetHighlightsUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCaseImpl
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener
import fm.superplayer.jukebot.current.infra.player.PlayerPromotionListenerImpl
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandler
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightActionHandlerImpl
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProvider
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsActionButtonsProviderImpl
import fm.superplayer.jukebot.infra.player.SplPlayerLimiter
import fm.superplayer.jukebot.presentation.first24hours.First24hoursImpl
import javax.inject.Singleton

/**
 * provideAccountWorker returns null through a nullable type. Any injection point for
 * AccountRepositoryWorker must therefore accept a nullable value and handle its absence.
 */
@Module
class FlavorSmallWorkersModule {

  // This flavor has no account worker.
  @Provides
  @Singleton
  fun provideAccountWorker(): AccountRepositoryWorker? =
    null

  @Provides
  @Singleton
  fun providePromotionListener(listener: PlayerPromotionListenerImpl): PlayerPromotionListener =
    listener

  @Provides
  @Singleton
  fun provideFirst24Hours(first24Hours: First24hoursImpl): First24Hours =
      first24Hours

  /**
   * Changing this parameter type changes the limiter for every injection of PlayerLimiter.
   */
  @Provides
  @Singleton
  fun providePlayerLimiter(limiter: SplPlayerLimiter): PlayerLimiter =
    limiter

  @Provides
  @Singleton
  fun provideCreditCardEvaluator(evaluator: CreditCardEvaluatorUseCaseImpl): CreditCardEvaluatorUseCase =
    evaluator

  @Provides
  @Singleton
  fun provideFetchAndFavoritePlaylistUseCase(
      impl: FetchAndFavoritePlaylistUseCaseImpl
  ): FetchAndFavoritePlaylistUseCase =
      impl

  @Provides
  @Singleton
  fun provideFetchAndDownloadPlaylistUseCase(
      impl: FetchAndDownloadPlaylistUseCaseImpl
  ): FetchAndDownloadPlaylistUseCase =
      impl

  /**
   * Access evaluation and feature validation are separate interfaces, each bound to its own
   * implementation.
   */
  @Provides
  @Singleton
  fun provideAccessEvaluator(validator: AccessEvaluatorUseCaseImpl): AccessEvaluatorUseCase =
    validator

  @Provides
  @Singleton
  fun provideFeatureValidator(validator: FeatureValidatorUseCaseImpl): FeatureValidatorUseCase =
    validator

  /**
   * With no scope annotation, this binding caches nothing. Whether screens share one instance
   * depends on how HighlightsActionButtonsProviderImpl is bound. The same holds for the next two
   * bindings.
   */
  @Provides
  fun provideHighlightsActionButtonsProvider(
    provider: HighlightsActionButtonsProviderImpl
  ): HighlightsActionButtonsProvider =
    provider

  @Provides
  fun provideHighlightActionHandler(
    handler: HighlightActionHandlerImpl
  ): HighlightActionHandler =
    handler

  @Provides
  fun provideGetHighlightsUseCase(useCase: GetHighlightsUseCaseImpl): GetHighlightsUseCase =
    useCase

  /**
   * Removing this binding leaves consumers of SubscribeByCouponUseCase unresolved, which fails the
   * Dagger build.
   */
  @Provides
  @Singleton
  fun provideSubscribeByCouponUseCase(
      useCase: SubscribeByCouponUseCaseImpl
  ): SubscribeByCouponUseCase =
      useCase

}
