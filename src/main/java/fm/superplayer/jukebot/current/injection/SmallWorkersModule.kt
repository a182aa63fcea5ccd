/*
 * Dagger module that ties domain interfaces to their concrete implementations, so consumers depend
 * only on the interface types. Most methods take an implementation that Dagger builds elsewhere in
 * the graph and return it unchanged, typed as the interface. The auth providers instead return
 * object singletons. The track menu provider is chosen at injection time from the flavor setup.
 */
package fm.superplayer.jukebot.current.injection

import android.content.Context

import dagger.Module
import dagger.Provides

import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCase
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProvider
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProviderImpl
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCaseImpl
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCase
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCaseImpl
import fm.superplayer.jukebot.current.domain.workers.auth.SmsAuthProvider
import fm.superplayer.jukebot.current.domain.workers.auth.SocialAuthProvider
import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache
import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager
import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler
import fm.superplayer.jukebot.current.infra.auth.FacebookAuthProvider
import fm.superplayer.jukebot.current.infra.auth.FirebaseAuthProvider
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl
import fm.superplayer.jukebot.current.infra.player.PlayerManagerImpl
import fm.superplayer.jukebot.current.infra.schedule.FirebaseTrialNotificationScheduler
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.model.SuperplayerLocation
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuOptionsProviderImpl
import fm.superplayer.jukebot.current.presentation.tracks.UserPlaylistTrackMenuOptionsProvider
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

@Module
class SmallWorkersModule {

    @Provides
    fun provideSocialAuthProvider(): SocialAuthProvider {
        // FacebookAuthProvider is referenced without a constructor call, so it is a Kotlin object
        // and every injection receives that same instance.
        return FacebookAuthProvider
    }

    @Provides
    fun provideSmsAuthProvider(): SmsAuthProvider {
        // Like the social provider, this returns the FirebaseAuthProvider object itself, shared by
        // all callers.
        return FirebaseAuthProvider
    }

    /**
     * The parameter must be constructible by Dagger. This method only narrows its type to the
     * interface.
     */
    @Provides
    fun provideValidateCouponUseCase(impl: ValidateCouponUseCaseImpl): ValidateCouponUseCase = impl

    /**
     * The return type is inferred as ReactiveLocationProvider. Because the method has no scope,
     * each injection creates a new provider from the component's Context binding.
     */
    @Provides
    fun providerRxLocationProvider(context: Context) = ReactiveLocationProvider(context)

    @Provides
    fun providePromotionUseCase(useCase: PromotionUseCaseImpl): PromotionUseCase = useCase

    @Provides
    fun provideUserPlaylistUseCase(useCase: UserPlaylistUseCaseImpl): UserPlaylistUseCase = useCase

    @Provides
    fun provideUserPlaylistOptions(impl: UserPlaylistMenuOptionsProviderImpl): UserPlaylistMenuOptionsProvider = impl

    /**
     * Both candidate providers are built before the choice is made, since both are parameters. A
     * null setup, a null userPlaylist, or enabled set to false each fall to the default provider.
     * Only enabled == true selects userPlaylistProvider.
     */
    @Provides
    fun provideUserPlaylistMenuOptionsProvider(setup: FlavorSetup?, defaultProvider: TrackMenuOptionsProviderImpl, userPlaylistProvider: UserPlaylistTrackMenuOptionsProvider): TrackMenuOptionsProvider {
        // based on the flavor setup, decide whether we go with the default track menu options, or do we
        // include the user playlist options menu
        return when {

            // If we have a user playlist enabled: return specific user playlist options provider
            setup != null && setup.userPlaylist != null && setup.userPlaylist!!.enabled -> userPlaylistProvider

            // Otherwise, set default/common impl
            else -> defaultProvider
        }
    }

    @Provides
    fun provideGetPartnersUseCase(impl: GetSubscriptionPartnersUseCaseImpl): GetSubscriptionPartnersUseCase = impl

    /**
     * The location loader is exposed as the in-memory SynchronousCache<SuperplayerLocation>, so
     * anything injecting that cache talks to CurrentLocationLoaderImpl.
     */
    @Provides
    fun provideLocationInMemory(locationLoader: CurrentLocationLoaderImpl): SynchronousCache<SuperplayerLocation> {
        return locationLoader
    }

    @Provides
    fun providePlayerManagerUseCase(playerManager: PlayerManagerImpl): PlayerManager = playerManager

    /**
     * Consumers of TrialNotificationScheduler get the Firebase-backed scheduler passed in here.
     */
    @Provides
    fun provideTrialNotificationScheduler(scheduler: FirebaseTrialNotificationScheduler): TrialNotificationScheduler {
        return scheduler
    }
}
