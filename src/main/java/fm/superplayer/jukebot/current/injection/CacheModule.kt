/*
 * Maps each cache and download interface to a concrete implementation and provides a background
 * handler for database work. Some bindings hand out shared objects, others construct a new
 * instance per request, and the rest take an implementation Dagger already knows how to build and
 * return it typed as the interface. None of the providers carry a scope, so Dagger calls them
 * again for each injection.
 */
package fm.superplayer.jukebot.current.injection

import android.os.Handler
import android.os.HandlerThread

import dagger.Module
import dagger.Provides

import javax.inject.Named

import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.domain.workers.cache.FavoritesCache
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.domain.workers.cache.LastResultCache
import fm.superplayer.jukebot.current.domain.workers.cache.PlaylistDownloader
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache
import fm.superplayer.jukebot.current.domain.workers.cache.SearchHistoryCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.infra.cache.AppWrapper
import fm.superplayer.jukebot.current.infra.cache.DisabledTrialCache
import fm.superplayer.jukebot.current.infra.cache.InMemoryFavoritesCache
import fm.superplayer.jukebot.current.infra.cache.KotPlayerLimiterCache
import fm.superplayer.jukebot.current.infra.cache.KotPreferencesCache
import fm.superplayer.jukebot.current.infra.cache.KotPromotionCache
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache
import fm.superplayer.jukebot.current.infra.cache.PlaylistDownloaderImpl
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache
import fm.superplayer.jukebot.current.infra.cache.RealmDownloadedPlaylistCache
import fm.superplayer.jukebot.current.infra.cache.RealmLastResultCache
import fm.superplayer.jukebot.current.infra.cache.RealmSearchHistoryCache
import fm.superplayer.jukebot.current.infra.download.DownloadProgressListenerImpl
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.infra.cache.First24hourCacheImpl

@Module
class CacheModule {

    /**
     * The implementation is referenced without a constructor call, so the same shared object goes
     * to every consumer; the other providers naming a bare type follow the same rule.
     */
    @Provides
    fun provideLastResultCache(): LastResultCache = RealmLastResultCache

    @Provides
    fun provideDownloadedPlaylistCache(): DownloadedPlaylistCache =
            RealmDownloadedPlaylistCache

    @Provides
    @Named("realm_handler")
    fun provideRealmHandler(): Handler {
        val handlerThread = HandlerThread("spl-realm-handler-thread")
        // The thread has to be started before its looper is read, because an unstarted
        // HandlerThread returns a null looper and the Handler constructor would then fail.
        handlerThread.start()
        return Handler(handlerThread.looper)
    }

    @Provides
    fun provideSearchHistoryCache(): SearchHistoryCache = RealmSearchHistoryCache

    @Provides
    fun providePreferencesCache(): PreferencesCache = KotPreferencesCache

    /**
     * A new instance is built for each request, unlike the shared objects above; the first 24 hour
     * cache below behaves the same way.
     */
    @Provides
    fun provideTrialCache(): TrialCache = DisabledTrialCache()

    @Provides
    fun provideFirst24HourCache(): First24HourCache = First24hourCacheImpl()

    @Provides
    fun provideFavoritesCache(): FavoritesCache = InMemoryFavoritesCache

    @Provides
    fun providePromotionCache(): PromotionCache = KotPromotionCache

    @Provides
    fun providePlayerLimiterCache(): PlayerLimiterCache = KotPlayerLimiterCache

    /**
     * Binds the generic single-item cache for accounts, so consumers ask for SingleCache<Account>
     * rather than the Realm implementation type.
     */
    @Provides
    fun provideAccountSingleCache(realmAccountCache: RealmAccountCache): SingleCache<Account> = realmAccountCache

    @Provides
    fun provideAppInfoCache(appWrapper: AppWrapper): AppInfoCache = appWrapper

    @Provides
    fun provideDownloadedPlaylistRepository(impl: DownloadProgressListenerImpl): DownloadProgressListener = impl

    @Provides
    fun providePlaylistDownloader(playlistDownloaderImpl: PlaylistDownloaderImpl): PlaylistDownloader = playlistDownloaderImpl

}
