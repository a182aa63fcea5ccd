/*
 * Drives an options menu for a playable item. On attach it reads the cached account to record
 * trial state, then builds a PlayableOptionState from the view's playable, or from its downloaded
 * copy for playlists, together with the streaming-quality and offline preferences. The click
 * handlers for favorite, audio quality and download run a feature check or a use case as a
 * reactive stream, switch it to the main thread with saveMainThread and report the outcome through
 * OptionsView. isTrial and trialRemainingDays keep their defaults until the account emits, and the
 * trial popups read them later.
 */
package fm.superplayer.jukebot.current.presentation.playables.options

import fm.superplayer.jukebot.current.domain.exceptions.DuplicatedDownloadException
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.exceptions.OfflineModeException
import fm.superplayer.jukebot.current.domain.exceptions.WifiNotConnectedException
import fm.superplayer.jukebot.current.domain.usecases.DownloadPlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.FavoritesUseCase
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.SetAudioQualityUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo
import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

class OptionsPresenter(
        private val accountCache: SingleCache<Account>,
        private val setFavoriteUseCase: FavoritesUseCase,
        private val setAudioQualityUseCase: SetAudioQualityUseCase,
        private val preferencesCache: PreferencesCache,
        private val trialCache: TrialCache,
        private val deviceInfo: DeviceInfo,
        private val downloadUseCase: DownloadPlaylistUseCase,
        private val playerManager: PlayerManager,
        private val downloadedPlaylistCache: DownloadedPlaylistCache,
        private val featureValidatorUseCase: FeatureValidatorUseCase

) : MvpPresenter<OptionsView>() {

    /**
     * Stays false until the account stream emits.
     */
    private var hasPremiumFeatures = false
    /**
     * Read by the first-favorite and first-download popups, so both stay hidden until the account
     * reports a trial without a credit card.
     */
    private var isTrial = false
    private var trialRemainingDays: Long = 0

    /**
     * A missing account counts as the FREE plan. The options are built only after the account
     * arrives; if the account fails, the empty error handler means prepareView never runs.
     */
    override fun onViewAttached(isFirstAttach: Boolean) {
        super.onViewAttached(isFirstAttach)
        val subscription = accountCache.get()
                .saveMainThread()
                .subscribe(
                        { account ->
                            val currentPlan = account?.currentPlan ?: PlanType.FREE
                            hasPremiumFeatures = currentPlan.hasFeaturesOf(PlanType.PREMIUM)
                            isTrial = account?.subscription?.isTrialWithoutCreditCard() ?: false
                            // trialRemainingDays changes only when trialFinishAt is present;
                            // otherwise it keeps its earlier value.
                            account?.subscription?.trialFinishAt?.let { trialRemainingDays = getDaysFromToday(it) }; prepareView()
                        })
                        { }
        addSubscription(subscription, true)
    }

    /**
     * Non-playlists get their options built right away. Playlists first look up their downloaded
     * copy, along different paths for the now-playing and detail screens.
     */
    private fun prepareView() {
        val playable = view?.playable ?: return

        if (playable !is Playlist) {
            prepareForPlayable(playable)

        } else {
            if (view?.isNowPlaying == true) {
                prepareNowPlayingView(playable)
            } else {
                prepareDetailView(playable)
            }
        }
    }

    private fun prepareForPlayable(playable: Playable) {
        buildOptions(playable, false)
    }

    private fun prepareNowPlayingView(playlist: Playlist) {
        var downloadedPlaylist: Playlist? = null
        // key must be non-null, or `!!` throws before anything subscribes. doOnSuccess stores the
        // cached copy in a local so it survives the flatMap to the playing count. A count of 2
        // gives isMultiplePlaying = true, and a count of 1 gives false.
        val subscription = downloadedPlaylistCache[playlist.key!!]
                .doOnSuccess { downloadedPlaylist = it }
                .saveMainThread()
                .flatMap { playerManager.getAllPlaying().count().toSingle() }
                .subscribe({ count -> buildOptions(downloadedPlaylist, count > 1) })
                { }
        addSubscription(subscription, true)
    }

    private fun prepareDetailView(playlist: Playlist) {
        val subscription = downloadedPlaylistCache[playlist.key!!]
                .saveMainThread()
                .subscribe({ buildOptions(it, false) })
                { }
        addSubscription(subscription, true)
    }

    /**
     * A null playable, such as a missing cache entry, falls back to the view's playable. The
     * multiple-playing flag is passed as isPlaying.
     */
    private fun buildOptions(playable: Playable?, isMultiplePlaying: Boolean) {
        val options = PlayableOptionState(
                playable = playable ?: view?.playable, isPlaying = isMultiplePlaying,
                streamingQuality = preferencesCache.streamingQuality,
                isOffline = preferencesCache.offlineModeEnabled)

        view?.bindOptions(options)
    }

    fun onClickFavorite(toFavorite: Boolean, playable: Playable?) {
        // If the feature check fails, the toggle goes back to !toFavorite. Only
        // FeatureNotAvailableException also shows a message; other errors just revert the toggle.
        featureValidatorUseCase.isEnabled(PremiumFeature.FAVORITE_PLAYLIST, playable)
                .saveMainThread()
                .subscribe(
                        { onFavoriteEnabled(toFavorite) },
                        {
                            view?.setFavoriteState(!toFavorite)
                            if (it is FeatureNotAvailableException) view?.showFeatureNotAvailableError(it)
                        })
    }

    /**
     * Only Playlists can be favorited here. The model's favorite flag is updated in doOnCompleted,
     * before the view's state changes on the main thread.
     */
    private fun onFavoriteEnabled(toFavorite: Boolean) {
        val playable = view?.playable
        if (playable is Playlist) {
            val completable = when {
                toFavorite -> setFavoriteUseCase.add(playable).doOnCompleted { openFavoriteTrialDialog(); playable.favorite = true }
                else -> setFavoriteUseCase.remove(playable).doOnCompleted { playable.favorite = false }
            }
            val subscription = completable
                    .saveMainThread()
                    .subscribe(
                            { view?.setFavoriteState(toFavorite) },
                            { view?.showGenericErrorMessage() })
            addSubscription(subscription)
        }
    }

    private fun openFavoriteTrialDialog() {
        // The flag is cleared before the popup appears, so it shows at most once while in trial.
        if (trialCache.isFirstFavorite && isTrial) {
            trialCache.isFirstFavorite = false
            view?.showFirstFavoritePopup(trialRemainingDays)
        }
    }

    /**
     * Checks run in order: Wi-Fi warning, then the one-time streaming hint, which uses up the
     * click without changing quality. Only after that does the quality cycle: EQ→LQ, LQ→HQ, and
     * any other value→LQ. For example, LQ on Wi-Fi with the hint already shown becomes HQ.
     */
    fun onClickAudioQuality(checkWifi: Boolean = true, playable: Playable?) {
        when {
            shouldShowWarning(checkWifi) -> view?.showStreamingWhenWifiNotConnectedWarning()
            preferencesCache.requiredStreamingHint -> {
                view?.showStreamingQualityHint()
                preferencesCache.requiredStreamingHint = false
            }

            else -> {
                val streamingQuality = preferencesCache.streamingQuality
                val quality = when (streamingQuality) {
                    AudioQuality.EQ -> AudioQuality.LQ
                    AudioQuality.LQ -> AudioQuality.HQ
                    else -> AudioQuality.LQ
                }
                setAudioQuality(quality, streamingQuality, playable)
            }
        }
    }

    /**
     * Because false is passed, shouldShowWarning is false, so the chosen quality goes straight to
     * setAudioQuality without a Wi-Fi check.
     */
    fun onClickAudioQuality(audioQuality: AudioQuality, playable: Playable?) {
        when {
            shouldShowWarning(false) -> view?.showStreamingWhenWifiNotConnectedWarning()
            else -> setAudioQuality(audioQuality, preferencesCache.streamingQuality, playable)
        }
    }

    /**
     * A warning is needed only when the caller asks for the check and Wi-Fi is down.
     */
    private fun shouldShowWarning(checkWifi: Boolean) = checkWifi && !deviceInfo.isWifiConnected()

    /**
     * Picking the current quality does nothing. oldAudioQuality is kept so the view can be
     * reverted if the feature is refused.
     */
    private fun setAudioQuality(audioQuality: AudioQuality, oldAudioQuality: AudioQuality, playable: Playable?) {
        if (audioQuality == oldAudioQuality)
            return

        val subscription = setAudioQualityUseCase.setStreamingQuality(audioQuality, playable)
                .saveMainThread()
                .subscribe(
                        {
                            view?.setAudioQualityState(audioQuality)
                            // The change message shows only on the now-playing screen while
                            // streaming, not in offline mode.
                            if (view?.isNowPlaying == true && !preferencesCache.offlineModeEnabled) {
                                view?.showAudioQualityChangeMessage(audioQuality)
                            }
                        },
                        {
                            if (it is FeatureNotAvailableException) {
                                view?.setAudioQualityState(oldAudioQuality)
                                view?.showFeatureNotAvailableError(it)
                            } else {
                                view?.showGenericErrorMessage()
                            }
                        })
        addSubscription(subscription, true)
    }

    /**
     * Started downloads offer pause, completed ones offer removal, and not-available or paused
     * ones start a download. Any other status is ignored.
     */
    fun onClickDownload(downloadStatus: DownloadStatus, playable: Playable?) {
        when {
            downloadStatus == DownloadStatus.STARTED -> view?.showPauseDialog()
            downloadStatus == DownloadStatus.COMPLETED -> view?.showRemoveDialog()
            downloadStatus == DownloadStatus.NOT_AVAILABLE || downloadStatus == DownloadStatus.PAUSED -> performDownload(playable)
        }
    }

    /**
     * A failure other than FeatureNotAvailableException is dropped without feedback.
     */
    private fun performDownload(playable: Playable?) {
        val subscription = featureValidatorUseCase.canDownload(playable)
                .saveMainThread()
                .subscribe(
                        {
                            val currentPlayable = view?.playable
                            if (currentPlayable is Playlist) {
                                val downloadQuality = preferencesCache.downloadQuality
                                // This compares the enum values by their declared order. Off
                                // Wi-Fi, only a download quality that is not above EQ goes ahead;
                                // any higher quality shows the warning.
                                if (!deviceInfo.isWifiConnected() && downloadQuality > AudioQuality.EQ) {
                                    view?.showDownloadWhenWifiNotConnectedWarning()
                                } else {
                                    // The playlist is marked as a favorite before its download
                                    // starts.
                                    currentPlayable.favorite = true
                                    startDownload()
                                }
                            }
                        },
                        {
                            if (it is FeatureNotAvailableException) {
                                view?.showFeatureNotAvailableError(it)
                            }
                        })

        addSubscription(subscription, true)
    }

    /**
     * The user has accepted downloading off Wi-Fi, so the canDownload check and the quality/Wi-Fi
     * check are skipped.
     */
    fun onConfirmDownloadOutOfWifi() {
        startDownload()
    }

    private fun startDownload() {
        val playable = view?.playable
        if (playable is Playlist) {
            // A playlist without tracks yet cannot be queued; the user is asked to wait.
            if (playable.hasTracks()) {
                val subscription = downloadUseCase.start(playable)
                        .saveMainThread()
                        .subscribe(
                                { showFirstDownloadPopup(); view?.onDownloadStarted() },
                                { onReceiveDownloadError(it) }
                        )
                addSubscription(subscription, true)

            } else {
                view?.showWaitForDownloadMessage()
            }
        }
    }

    private fun showFirstDownloadPopup() {
        if (isTrial && trialCache.isFirstDownload) {
            // The flag stays set only if the view reports that it did not show the popup. If
            // showFirstDownloadPopup returns true, or the view is null (`?: true`), the flag
            // becomes false. For example, a return of false leaves it true for the next download.
            trialCache.isFirstDownload = !(view?.showFirstDownloadPopup(trialRemainingDays) ?: true)
        }
    }

    private fun onReceiveDownloadError(e: Throwable) {
        // The status goes back to NOT_AVAILABLE first, so the download control is reset whichever
        // error message follows.
        view?.setDownloadStatus(DownloadStatus.NOT_AVAILABLE)

        when (e) {
            is FeatureNotAvailableException -> view?.showFeatureNotAvailableError(e)
            is DuplicatedDownloadException -> view?.showDuplicatedDownloadError()
            is WifiNotConnectedException -> view?.showDownloadWhenWifiNotConnectedError()
            is OfflineModeException -> view?.showDownloadWhenOfflineError()
            else -> view?.showGenericErrorMessage()
        }
    }

    /**
     * Success and failure are both ignored; this method does not update the view's download
     * status.
     */
    fun onClickPauseDownload() {
        val playable = view?.playable
        if (playable is Playlist) {
            val subscription = downloadUseCase.pause(playable)
                    .saveMainThread()
                    .subscribe(
                            {},
                            { }
                    )
            addSubscription(subscription, true)
        }
    }

    /**
     * As with pause, the result is ignored and the view is not updated from here.
     */
    fun onClickRemoveDownload() {
        val playable = view?.playable
        if (playable is Playlist) {
            val subscription = downloadUseCase.remove(playable)
                    .saveMainThread()
                    .subscribe(
                            {},
                            { }
                    )
            addSubscription(subscription, true)
        }
    }
}
