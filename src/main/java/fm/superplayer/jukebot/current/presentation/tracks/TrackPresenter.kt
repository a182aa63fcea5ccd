/*
 * Presenter that turns taps on one track row into play, love/hate, menu and playlist requests,
 * reading the track from the attached view at the moment of each tap. On attach it reads the
 * cached account to learn whether the user is on a trial without a credit card and how many days
 * remain; trialPopup later uses that state to show a first-love dialog. Love, undo love and hate
 * first ask the feature validator about the premium love/hate feature, and only on success call
 * the love/hate use case. A FeatureNotAvailableException from a check is handed to the view, while
 * other errors are mostly ignored. setOrigin stores where the track was shown, which changes how
 * play starts and which menu options appear.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.exceptions.InvalidLovelyPlaylistException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.usecases.LoveHateUseCase
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.model.TrackUserAction
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.toArrayList
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider

class TrackPresenter(
    private val accountCache: SingleCache<Account>,
    private val trialCache: TrialCache,
    private val handlePlayerUseCase: HandlePlayerUseCase,
    private val loveHateUseCase: LoveHateUseCase,
    private val featureValidatorUseCase: FeatureValidatorUseCase,
    private val menuOptionsProvider: TrackMenuOptionsProvider,
    private val userPlaylistUseCase: UserPlaylistUseCase
) : MvpPresenter<TrackView>() {

    /**
     * Stays false until the account arrives, so trialPopup shows nothing before then.
     */
    private var isTrial = false
    /**
     * Stays 0 when the subscription has no trialFinishAt.
     */
    private var trialRemainingDays: Long = 0L
    /**
     * UNKNOWN until setOrigin is called.
     */
    private var origin = TrackOrigin.UNKNOWN

    override fun onViewAttached(firstTime: Boolean) {
        super.onViewAttached(firstTime)
        val subscription = accountCache.get()
            .saveMainThread()
            .subscribe({
                // A null account or a null subscription counts as not on trial.
                isTrial = it?.subscription?.isTrialWithoutCreditCard() ?: false

                // This inner it is the trial end date, not the account.
                it?.subscription?.trialFinishAt?.let {
                    trialRemainingDays = getDaysFromToday(it)
                }
            }, {})

        // Registered with untilDetach = true, so the cache is read again on each attach.
        addSubscription(subscription, untilDetach = true)
    }

    fun onClick() {
        letTrack {
            // Only a SEARCH origin plays from the start; any other origin, including UNKNOWN,
            // passes false.
            val subscription = handlePlayerUseCase.play(it, fromStart = origin == TrackOrigin.SEARCH)
                .saveMainThread()
                .subscribe({}, {
                    // Only FeatureNotAvailableException is shown; any other play error is dropped.
                    view?.let { view ->
                        when (it) {
                            is FeatureNotAvailableException -> view.showFeatureNotAvailableError(it)
                        }
                    }
                })

            addSubscription(subscription, untilDetach = true)
        }
    }

    fun onClickLove() {
        // The current track, which may be null, goes to the validator; success continues in
        // onLoveEnabled.
        val subscription = featureValidatorUseCase
            .isEnabled(PremiumFeature.LOVE_HATE_TRACK, view?.track)
            .saveMainThread()
            .subscribe({ onLoveEnabled() }, {
                view?.let { view ->
                    when (it) {
                        is FeatureNotAvailableException -> view.showFeatureNotAvailableError(it)
                    }
                }

            })

        addSubscription(subscription, untilDetach = true)
    }

    fun onClickMenu() {
        // Without a track nothing is shown; the options themselves depend only on origin.
        view?.track ?: return
        menuOptionsProvider?.availableOptions(origin)
            ?.toArrayList()
            ?.saveMainThread()
            ?.subscribe({ view?.show(it) }, {})
    }

    private fun onLoveEnabled() {
        // Runs before the love request, so the dialog can appear even if the request fails.
        trialPopup()

        letTrack {
            val subscription = loveHateUseCase.love(it)
                .saveMainThread()
                .subscribe({
                    // Writing the action onto the track object keeps later redraws of this row in
                    // the loved state.
                    view?.track?.userAction = TrackUserAction.LOVED
                    view?.setupLovedTrack()
                }, { onError(TrackUserAction.LOVED, it) })

            addSubscription(subscription, untilDetach = true)
        }
    }

    private fun onHateEnabled() {
        letTrack {
            val subscription = loveHateUseCase.hate(it)
                .saveMainThread()
                .subscribe({
                    view?.track?.userAction = TrackUserAction.HATED
                    view?.setupHatedTrack()
                }, {
                    onError(TrackUserAction.HATED, it)
                })

            addSubscription(subscription, untilDetach = true)
        }
    }

    fun onClickUndoLove() {
        val subscription = featureValidatorUseCase
            .isEnabled(PremiumFeature.LOVE_HATE_TRACK, view?.track)
            .saveMainThread()
            .subscribe({
                // Undoing a love takes the same feature check as love and hate before calling the
                // use case.
                letTrack {
                    loveHateUseCase.undoLove(it)
                        .saveMainThread()
                        .subscribe({
                            view?.track?.userAction = TrackUserAction.NONE
                            view?.setupNoneTrack()
                        }, { onError(TrackUserAction.LOVED, it) })
                }
            }, {
                view?.let { view ->
                    when (it) {
                        is FeatureNotAvailableException -> view.showFeatureNotAvailableError(it)
                    }
                }
            })

        addSubscription(subscription, untilDetach = true)
    }

    fun onClickHate() {
        val subscription = featureValidatorUseCase
            .isEnabled(PremiumFeature.LOVE_HATE_TRACK, view?.track)
            .saveMainThread()
            .subscribe({ onHateEnabled() }, {
                view?.let { view ->
                    when (it) {
                        is FeatureNotAvailableException -> view.showFeatureNotAvailableError(it)
                    }
                }
            })

        addSubscription(subscription, untilDetach = true)
    }

    fun onClickUndoHate() {
        letTrack {
            val subscription = loveHateUseCase.undoHate(it)
                .saveMainThread()
                .subscribe({
                    // Only the track's userAction is reset here; no setup method is called on the
                    // view.
                    view?.track?.userAction = TrackUserAction.NONE
                }, {
                    onError(TrackUserAction.HATED, it)
                })

            addSubscription(subscription, untilDetach = true)
        }
    }

    fun onClickAddToPlaylist() {
        // A FeatureNotAvailableException gets its own error; every other failure shows the generic
        // message.
        letTrack { track ->
            featureValidatorUseCase?.canCreatePlaylist()
                ?.saveMainThread()
                ?.subscribe({ view?.showAddTrackToPlaylistDialog(track) }, { throwable ->
                    if (throwable is FeatureNotAvailableException) {
                        view?.showFeatureNotAvailableError(throwable)
                    } else {
                        view?.showGenericErrorMessage()
                    }
                })
        }
    }

    fun onClickRemoveFromPlaylist() {
        // Needs the view, its playable (whose key is the playlist id) and its track.
        if (view == null || view?.playable == null || view?.track == null) return
        val track = view!!.track!!
        val playlistId = view!!.playable!!.key
        val trackId = track.key

        // A track or playlist without a key is skipped silently.
        if (trackId == null || playlistId == null) return

        val subscription = userPlaylistUseCase.removeTrack(trackId, playlistId)
            .saveMainThread()
            .subscribe({ view?.onTrackRemoved(track) }, { view?.showGenericErrorMessage() })
        // Uses untilDetach = false, unlike the other addSubscription calls in this class.
        addSubscription(subscription, untilDetach = false)
    }

    fun setOrigin(origin: TrackOrigin) {
        this.origin = origin
    }

    private fun onError(action: TrackUserAction, throwable: Throwable) {
        when (throwable) {
            // The exception is used as a value and compared with equals, not with an is check; any
            // other throwable is ignored.
            InvalidLovelyPlaylistException -> view?.showLoginRequiredToLoveError(action)
        }
    }

    /**
     * Runs function only when a view is attached and it holds a track; otherwise the tap does
     * nothing.
     */
    private inline fun letTrack(
        crossinline function: (Track) -> Unit
    ) {
        view?.track?.let {
            function(it)
        }
    }

    private fun trialPopup() {
        // Both must hold. For example, a trial user with isFirstLove true and 5 days left sees the
        // dialog with 5, and the flag is cleared first so it does not show again.
        if (trialCache.isFirstLove && isTrial) {
            trialCache.isFirstLove = false
            view?.showFirstLoveDialog(trialRemainingDays)
        }
    }
}
