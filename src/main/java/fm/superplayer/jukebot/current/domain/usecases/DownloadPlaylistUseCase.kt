/*
 * Starts, pauses and removes playlist downloads, gating each start on device settings and account
 * plan. A start fails first if Wi-Fi-only downloading is set without Wi-Fi, or if offline mode is
 * on. The plan then decides: SUPERPREMIUM always proceeds, PREMIUM is capped by the count of
 * cached downloads, and any other plan proceeds only while the first 24 hours have not elapsed.
 * The chosen path downloads afresh, resumes, or fails on an already completed download. A playlist
 * not yet favorited is then added to favorites.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.DuplicatedDownloadException
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.exceptions.OfflineModeException
import fm.superplayer.jukebot.current.domain.exceptions.WifiNotConnectedException
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.domain.workers.cache.PlaylistDownloader
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import rx.Completable
import rx.Completable.defer
import rx.Completable.error

class DownloadPlaylistUseCase(
    private val accountCache: SingleCache<Account>,
    private val downloadCache: DownloadedPlaylistCache,
    private val first24HourCache: First24HourCache,
    private val playlistDownloader: PlaylistDownloader,
    private val setFavorite: FavoritesUseCase,
    private val deviceInfo: DeviceInfo,
    private val preferencesCache: PreferencesCache
) {

    companion object {
        /**
         * With 3, a premium account with 0 to 2 cached downloads may start another; at 3 the start
         * fails.
         */
        const val PREMIUM_DOWNLOAD_LIMIT = 3
    }

    fun start(playlist: Playlist): Completable =
        defer {
            if (preferencesCache.wifiDownloadOnly && !deviceInfo.isWifiConnected())
                error(WifiNotConnectedException)
            else if (preferencesCache.offlineModeEnabled)
                error(OfflineModeException)
            else startDownload(playlist)
        }

    private fun startDownload(playlist: Playlist): Completable =
        accountCache.get()
        .map { account -> account?.plan ?: PlanType.FREE }
        .flatMapCompletable { plan ->
            when (plan) {
                PlanType.SUPERPREMIUM -> downloadOrResume(playlist)
                PlanType.PREMIUM -> downloadForPremium(playlist)
                else ->
                    if (!first24HourCache.is24HourElapsed())
                        downloadOrResume(playlist)
                    else error(FeatureNotAvailableException(plan, PremiumFeature.LIMITED_DOWNLOAD))
            }
        }
        .run {
            // concatWith subscribes to the favorite add only after the download step completes, so
            // a failed gate also skips favoriting.
            if (playlist.favorite != true)
                concatWith(setFavorite.add(playlist))
            else this
        }

    private fun downloadForPremium(playlist: Playlist) =
        downloadCache.count()
            .flatMapCompletable { downloadCount ->
                if (downloadCount < PREMIUM_DOWNLOAD_LIMIT)
                    downloadOrResume(playlist)
                else error(FeatureNotAvailableException(PlanType.PREMIUM, PremiumFeature.UNLIMITED_DOWNLOAD))
            }

    /**
     * No cached entry means a fresh download. An entry whose status is not COMPLETED, including
     * one with no download info, is resumed.
     */
    private fun downloadOrResume(playlist: Playlist) =
        downloadCache.get(playlist.key!!)
            .flatMapCompletable { playlistDownload ->
                when {
                    playlistDownload == null -> playlistDownloader.download(playlist)
                    playlistDownload.downloadInfo?.status == DownloadStatus.COMPLETED ->
                        error(DuplicatedDownloadException(playlistDownload.key))
                    else -> playlistDownloader.resume(playlist)
                }
            }

    fun pause(playlist: Playlist) =
        playlistDownloader.pause(playlist)

    fun remove(playlist: Playlist) =
        playlistDownloader.remove(playlist)

}
