/*
 * Drives a detail screen for a group of tracks. On first attach it waits for the account from
 * accountCache, starts the load through the subclass's Single and records the trial status; on
 * later attaches it replays the last recorded state to the new view instead of reloading.
 * fetchPlayable runs the load on the IO scheduler and handles the result on the main thread. It
 * stores the group, tags each track with it and moves viewState through LOADING to LOADED or
 * ERROR. Playing a group or a track goes through handlePlayerUseCase, and a successful play may
 * show one of two trial dialogs whose flags live in trialCache.
 */
package fm.superplayer.jukebot.current.presentation.playables

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.model.GroupPlayable
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import rx.Single

abstract class PlayableDetailPresenter<T : GroupPlayable, V : PlayableDetailView<T>>(
        private val appInfoCache: AppInfoCache,
        val handlePlayerUseCase: HandlePlayerUseCase,
        private val preferencesCache: PreferencesCache,
        private val trialCache: TrialCache,
        private val accountCache: SingleCache<Account>
) : MvpPresenter<V>() {
    /**
     * Records what the view was last told to show, so restoreViewState can repeat it after a
     * reattach.
     */
    enum class ViewState { LOADING, ERROR, LOADED }

    /**
     * Null until the first successful load; the LOADED state relies on it being set.
     */
    var playable: T? = null
    /**
     * Built on every attach from the attached view's key; reading it before initFetchPlayableInput
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var fetchPlayableInput: FetchPlayableInput
    var isTrial: Boolean = false
    /**
     * Stays 0 when the subscription has no trialFinishAt.
     */
    var trialRemainingDays = 0L
    private var viewState = ViewState.LOADING

    override fun onViewAttached(firstAttach: Boolean) {
        super.onViewAttached(firstAttach)
        initFetchPlayableInput()
        initView()
        // The load starts only once the account emits. If the account request fails, the empty
        // error handler drops the error and no load starts. The trial fields are set right after
        // the load is subscribed.
        if (firstAttach) {
            accountCache.get()
                    .saveMainThread()
                    .subscribe({ account ->
                        fetchPlayable()
                        isTrial = account?.subscription?.isTrialWithoutCreditCard() ?: false
                        account?.subscription?.trialFinishAt?.let { trialRemainingDays = it.getDaysFromToday() }
                    }, {})
        } else {
            // A reattached view gets the recorded state without a new request.
            restoreViewState()
        }
    }

    protected fun initFetchPlayableInput() {
        // Requires an attached view; view!! throws when there is none.
        fetchPlayableInput = FetchPlayableInput(view!!.playableKey)
        fetchPlayableInput.imageScale = appInfoCache.deviceImageScale
    }

    private fun initView() {
        // Runs on attach and again after each successful load, so the list picks up the current
        // streaming quality.
        view?.setupList(preferencesCache.streamingQuality)
    }

    private fun restoreViewState() {
        when (viewState) {
            ViewState.LOADING -> view?.showLoadingState()
            ViewState.ERROR -> view?.showErrorState()
            // doOnSuccess stores playable before viewState becomes LOADED, so LOADED with a null
            // playable throws.
            ViewState.LOADED -> view?.bind(playable ?: throw NullPointerException())
        }
    }

    /**
     * Subclasses supply only the request; this class handles threading and state.
     */
    abstract fun fetchPlayableSingle(fetchPlayableInput: FetchPlayableInput): Single<T>

    fun onRefresh() {
        fetchPlayable()
    }

    /**
     * doOnSubscribe marks LOADING before any result arrives. doOnSuccess runs before the success
     * callback, so the group is stored and its tracks are tagged before bind sees it.
     */
    private fun fetchPlayable() {
        fetchPlayableSingle(fetchPlayableInput)
                .subscribeOnIo()
                .doOnSubscribe {
                    viewState = ViewState.LOADING
                    view?.showLoadingState()
                }
                .observeOnMainThread()
                .doOnSuccess { playable ->
                    this@PlayableDetailPresenter.playable = playable
                    view?.updatePlayable(playable)
                    initView()
                    // Each track gets this group as its source; a null track list is skipped.
                    playable.tracks?.forEach { it.source = playable }
                }
                .subscribe({ playable ->
                    viewState = ViewState.LOADED
                    view?.bind(playable)
                },
                        { e ->
                            viewState = ViewState.ERROR
                            view?.showErrorState()
                        })
    }

    /**
     * Does nothing until a group has loaded. Any error other than FeatureNotAvailableException is
     * ignored.
     */
    open fun onClickPlay() {
        playable?.let { p ->
            val subscription = handlePlayerUseCase.play(p)
                    .saveMainThread()
                    .subscribe(
                            {
                                showDialogIfNeeded()
                            },
                            { e ->
                                when (e) {
                                    is FeatureNotAvailableException -> view?.showFeatureNotAvailable(e)
                                }
                            }
                    )
            addSubscription(subscription, false)
        }
    }

    /**
     * Same flow as onClickPlay but for one track, and it needs no loaded group.
     */
    open fun playTrack(track: Track) {
        val subscription = handlePlayerUseCase.play(track)
                .saveMainThread()
                .subscribe(
                        {
                            showDialogIfNeeded()
                        },
                        { e ->
                            when (e) {
                                is FeatureNotAvailableException -> view?.showFeatureNotAvailable(e)
                            }
                        }
                )
        addSubscription(subscription, false)
    }

    /**
     * Only trial accounts see a dialog. When offline mode is on and the offline flag is still set,
     * the offline dialog wins and its flag is cleared; otherwise the first-play dialog is
     * considered.
     */
    private fun showDialogIfNeeded() {
        if (isTrial) {
            if (preferencesCache.offlineModeEnabled
                    && trialCache.isFirstOfflinePlay) {
                view?.showFirstOfflinePlayDialog(trialRemainingDays)
                trialCache.isFirstOfflinePlay = false
            } else {
                // If the view returns false, the flag stays true and the dialog is offered again
                // on the next successful play.
                if (trialCache.isFirstPlay) {
                    // Clear the flag once the dialog was shown, or when there is no view to show it
                    trialCache.isFirstPlay = !(view?.showFirstPlayDialog(trialRemainingDays) ?: true)
                }
            }
        }
    }
}
