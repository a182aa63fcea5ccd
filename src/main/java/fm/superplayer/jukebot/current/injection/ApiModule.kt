/*
 * Supplies the network layer to the application graph. A Retrofit instance comes from
 * RetrofitFactory, and create turns each service interface into a Retrofit proxy whose annotated
 * methods become HTTP calls. The last methods bind domain interfaces such as PlayApi, SearchApi
 * and UserApi to their implementation classes. Apart from the remote-config provider, no binding
 * here is scoped, so Dagger calls the provide method again for every injection request.
 */
package fm.superplayer.jukebot.current.injection

import dagger.Module
import dagger.Provides
import fm.superplayer.jukebot.current.domain.workers.api.AccessTokenApi
import fm.superplayer.jukebot.current.domain.workers.api.AccountApi
import fm.superplayer.jukebot.current.domain.workers.api.AdsSpotApi
import fm.superplayer.jukebot.current.domain.workers.api.BrandedChannelsApi
import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi
import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi
import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi
import fm.superplayer.jukebot.current.domain.workers.api.HighlightsApi
import fm.superplayer.jukebot.current.domain.workers.api.LoveHateApi
import fm.superplayer.jukebot.current.domain.workers.api.OldPlayApi
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi
import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi
import fm.superplayer.jukebot.current.domain.workers.api.PromotionApi
import fm.superplayer.jukebot.current.domain.workers.api.SearchApi
import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi
import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi
import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi
import fm.superplayer.jukebot.current.domain.workers.api.UserApi
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProviderImpl
import fm.superplayer.jukebot.current.infra.api.play.PlayApiImpl
import fm.superplayer.jukebot.current.infra.api.play.PlayResource
import fm.superplayer.jukebot.current.infra.api.search.SearchApiImpl
import fm.superplayer.jukebot.current.infra.api.search.SearchResource
import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory
import fm.superplayer.jukebot.current.infra.api.superplayer.SuperplayerInterceptor
import fm.superplayer.jukebot.current.infra.api.user.UserApiImpl
import fm.superplayer.jukebot.current.infra.api.user.UserApiResource
import fm.superplayer.jukebot.old.api.service.AccountsService
import fm.superplayer.jukebot.old.api.service.OfflineService
import fm.superplayer.jukebot.old.api.service.RadioService
import javax.inject.Singleton
import okhttp3.Interceptor
import retrofit2.Retrofit

@Module
class ApiModule {

    /**
     * The !! converts Retrofit's platform-typed result to non-null. A null would then fail here
     * with a NullPointerException at injection time rather than later at a call site.
     */
    @Provides
    fun provideUserApiResource(retrofit: Retrofit): UserApiResource =
            retrofit.create(UserApiResource::class.java)!!

    /**
     * No return type is declared, so Kotlin infers it from create, and Dagger keys this binding by
     * that type, AccountsService.
     */
    @Provides
    fun provideAccountsService(retrofit: Retrofit) =
            retrofit.create(AccountsService::class.java)

    @Provides
    fun providePlayResource(retrofit: Retrofit): PlayResource =
            retrofit.create(PlayResource::class.java)!!

    @Provides
    fun provideRadioService(retrofit: Retrofit): RadioService =
        retrofit.create(RadioService::class.java)!!

    @Provides
    fun provideSearchResource(retrofit: Retrofit): SearchResource =
            retrofit.create(SearchResource::class.java)!!

    /**
     * Retrofit's create accepts only interfaces and throws IllegalArgumentException otherwise.
     * Each of these types must stay a Retrofit interface, or the error surfaces when the dependent
     * object is first injected.
     */
    @Provides
    fun provideAdsSpotApi(retrofit: Retrofit): AdsSpotApi =
            retrofit.create(AdsSpotApi::class.java)

    @Provides
    fun provideOldPlayApi(retrofit: Retrofit): OldPlayApi =
            retrofit.create(OldPlayApi::class.java)

    @Provides
    fun providePlaylistsApi(retrofit: Retrofit): PlaylistsApi =
            retrofit.create(PlaylistsApi::class.java)

    @Provides
    fun provideFavoritesApi(retrofit: Retrofit): FavoritesApi =
            retrofit.create(FavoritesApi::class.java)

    @Provides
    fun provideBrandedChannelApi(retrofit: Retrofit): BrandedChannelsApi =
            retrofit.create(BrandedChannelsApi::class.java)

    @Provides
    fun provideFiltersApi(retrofit: Retrofit): FiltersApi =
            retrofit.create(FiltersApi::class.java)

    @Provides
    fun provideCategoriesApi(retrofit: Retrofit): CategoriesApi =
            retrofit.create(CategoriesApi::class.java)

    @Provides
    fun provideSuggestionsApi(retrofit: Retrofit): SuggestionsApi =
            retrofit.create(SuggestionsApi::class.java)

    @Provides
    fun provideAccountApi(retrofit: Retrofit): AccountApi =
            retrofit.create(AccountApi::class.java)

    @Provides
    fun provideTrackInfoApi(retrofit: Retrofit): TrackInfoApi =
            retrofit.create(TrackInfoApi::class.java)

    @Provides
    fun provideAccessTokenApi(retrofit: Retrofit): AccessTokenApi =
            retrofit.create(AccessTokenApi::class.java)

    @Provides
    fun provideOfflineService(retrofit: Retrofit): OfflineService =
            retrofit.create(OfflineService::class.java)

    /**
     * This binding is unscoped, so every object that needs a Retrofit triggers a new
     * retrofitFactory.create() call. For example, injecting PlaylistsApi and FavoritesApi into one
     * class runs the factory twice unless RetrofitFactory reuses an instance itself.
     */
    @Provides
    fun provideRetrofit(retrofitFactory: RetrofitFactory): Retrofit =
            retrofitFactory.create()

    @Provides
    fun provideSubscriptionsApi(retrofit: Retrofit): SubscriptionsApi =
            retrofit.create(SubscriptionsApi::class.java)

    @Provides
    fun provideLoveHateApi(retrofit: Retrofit): LoveHateApi =
            retrofit.create(LoveHateApi::class.java)

    @Provides
    fun providePromotionApi(retrofit: Retrofit): PromotionApi =
            retrofit.create(PromotionApi::class.java)

    @Provides
    fun provideHighlightApi(retrofit: Retrofit): HighlightsApi =
            retrofit.create(HighlightsApi::class.java)

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfigProvider(firebaseRemoteConfigProviderImpl: FirebaseRemoteConfigProviderImpl): FirebaseRemoteConfigProvider =
            firebaseRemoteConfigProviderImpl

    /**
     * Dagger allows only one unqualified Interceptor binding in a graph, so any class asking for
     * okhttp3.Interceptor receives SuperplayerInterceptor. Adding a second interceptor needs a
     * qualifier.
     */
    @Provides
    fun provideInterceptor(superplayerInterceptor: SuperplayerInterceptor): Interceptor =
            superplayerInterceptor

    /**
     * This and the next two methods bind an interface to an implementation Dagger builds, so
     * callers depend on the interface while this module decides the class.
     */
    @Provides
    fun providePlayApi(playApiImpl: PlayApiImpl): PlayApi =
            playApiImpl

    @Provides
    fun provideSearchApi(searchApi: SearchApiImpl): SearchApi =
            searchApi

    @Provides
    fun provideUserApi(userApi: UserApiImpl): UserApi =
            userApi
}
