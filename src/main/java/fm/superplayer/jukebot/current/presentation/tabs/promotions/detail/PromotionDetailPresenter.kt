/*
 * Loads a promotion's detail items together with the cached account, pushes the account,
 * enrollment and raffle state to the view, and shows the list. For finished promotions seen by a
 * user who is not logged in, it also inserts a login item. Playing the promotion track starts from
 * playPromotionSong, which resumes a matching paused track. Otherwise it goes through
 * validatePlay, which checks the feature and the account before play or anonymous enrollment.
 * Lucky numbers are looked up by CPF against the view's current key.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.content.Context

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCacheData
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.infra.api.graphql.GraphQlException
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.PromotionDetail
import fm.superplayer.jukebot.current.model.PromotionFooter
import fm.superplayer.jukebot.current.model.PromotionMediaStory
import fm.superplayer.jukebot.current.model.PromotionMediaVideo
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.event.PromotionDetailPlayEvent
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider

import org.greenrobot.eventbus.EventBus

class PromotionDetailPresenter(
    private val promotionUseCase: PromotionUseCase,
    private val handlePlayerUseCase: HandlePlayerUseCase,
    private val playerStateProvider: PlayerStateProvider,
    private val featureValidatorUseCase: FeatureValidatorUseCase,
    private val promotionCache: PromotionCache,
    private val accountCache: SingleCache<Account>
) : MvpPresenter<PromotionDetailView>() {

    /**
     * Runs on every attach, including after view recreation, so the list is fetched again each
     * time.
     */
    override fun onViewAttached(viewWasRecreated: Boolean) {
        super.onViewAttached(viewWasRecreated)
        fetchData()
    }

    fun fetchData() {
        val key = view?.key
        val status = view?.status
        // Without both a key and a status from the view there is nothing to request, so nothing is
        // fetched or shown.
        if (key.isNullOrEmpty() || status.isNullOrEmpty()) return
        val singlePromotionDetail =
            promotionUseCase.getDetail(key, status)
                .zipWith(accountCache.get()) { list, account -> list to account }
        val subscription = singlePromotionDetail.saveMainThread()
            .subscribe(
                { (list, account) ->
                    view?.setUserAccount(account)
                    list.forEach {
                        if (it is PromotionDetail) {
                            view?.setUserEnrollment(it.userEnrollment)
                        }
                        // Any story or video media item marks the promotion as raffled; several
                        // such items just repeat the same call.
                        if (it is PromotionMediaStory || it is PromotionMediaVideo) {
                            view?.setRaffled(true)
                        }
                    }
                    // A null isLoggedIn counts as not logged in, so the insertion also happens
                    // then.
                    if (account != null && status == "Finished" && list.isNotEmpty() &&
                        account.isLoggedIn != true
                    ) {
                        // Login item goes right before the footer, or before the last item
                        val login = 11
                        var index = 0
                        // Index becomes one less than the position of the last footer found at
                        // position 2 or later. A footer at position 0 or 1, or no footer, leaves
                        // 0.
                        list.forEachIndexed { i, any -> if (any is PromotionFooter && i - 1 > 0) index = i - 1 }
                        // Example: six items and no footer gives index 5, so the login item lands
                        // before the last item.
                        if (index <= 0) {
                            index = list.size - 1
                        }
                        list.add(index, login)
                    }
                    view?.showList(list)
                },
                { throwable ->
                    view?.showConnectionError()
                }
            )
        // Registered with untilDetach = true, unlike the playback subscription in play, which uses
        // the default.
        addSubscription(subscription, untilDetach = true)
    }

    /**
     * Reads only one player state. A paused promotion track of the tapped key that has not reached
     * its end is resumed instead of fetched again.
     */
    fun playPromotionSong(key: String, isPromotionForSubscriberOnly: Boolean) {
        playerStateProvider.getPlayerStateObserver()
            .saveMainThread()
            .subscribeOnce { playerState ->
                val isPlayableTheSame = playerState.currentTrack?.let { currentTrack ->
                    currentTrack.isPromotion && playerState.currentPlaylist?.key == key && playerState.isPlaying.not() && (playerState.trackProgress?.hasReachedEnd() ?: false).not()
                } ?: false
                if (isPlayableTheSame) view?.resumePlayer() else validatePlay(key, isPromotionForSubscriberOnly)
            }
    }

    private fun validatePlay(promotionKey: String, isPromotionForSubscriberOnly: Boolean) {
        // The feature check must complete first; if it fails, the track is never requested and the
        // error callback runs.
        val getTrack = featureValidatorUseCase.canSubscribeToPromotion(isPromotionForSubscriberOnly)
            .andThen(promotionUseCase.getPromotionTrack(promotionKey))
            .zipWith(accountCache.get()) { playable, account -> playable to account }
            .saveMainThread()
        getTrack.subscribe(
            { (playable, account) ->
                val key = view?.key
                // Uses the view's key rather than promotionKey, and does nothing if the view is
                // gone by the time the result arrives.
                if (key != null) {
                    // Only a logged-in account on a plan other than FREE plays directly. A null
                    // account, an unknown login state or the FREE plan leads to anonymous
                    // enrollment with the fetched playable.
                    if (account != null && account.isLoggedIn == true && account.currentPlan != PlanType.FREE) {
                        // The view's key is stored in the promotion cache before playback starts.
                        promotionCache.data = PromotionCacheData("", key)
                        play(playable)
                    } else {
                        view?.startAnonymousEnroll(playable)
                    }
                }
            },
            { throwable ->
                (throwable as? FeatureNotAvailableException)?.let {
                    // A FeatureNotAvailableException gets its own message; every other error falls
                    // through to the connection error.
                    view?.showFeatureNotAvailable(it)
                } ?: view?.showConnectionError()
            }
        )
    }

    fun play(playable: PromotionPlayable) {
        // The event is posted before playback is requested, so subscribers hear of it even if play
        // later fails.
        EventBus.getDefault().post(PromotionDetailPlayEvent())
        val subscription = handlePlayerUseCase.play(playable)
            .saveMainThread()
            .subscribe(
                {},
                {
                    // Success needs no handling; only a failure reaches the user, as the generic
                    // error.
                    view?.showGenericErrorMessage()
                }
            )
        addSubscription(subscription)
    }

    fun checkLuckyNumbersByCpf(context: Context, cpf: String) {
        // No view or no key means no lookup; this also keeps the later non-null assertion from
        // being reached with a null key.
        if (view == null || view?.key == null) {
            return
        }
        promotionUseCase.getLuckyNumber(cpf, view?.key!!)
            .saveMainThread()
            .subscribe(
                {
                    val keys = it?.userEnrollment?.keys
                    // A null enrollment or an empty key list shows the localized error text; the
                    // context is used only to resolve that string.
                    if (it.userEnrollment == null || keys.isNullOrEmpty()) {
                        view?.showError(context.getString(R.string.promotion_detail_luckynumber_dialog_error))
                    } else {
                        view?.showLuckyNumber(keys)
                    }
                },
                {
                    // GraphQL errors show their own mapped messages; any other failure shows the
                    // generic error.
                    if (it is GraphQlException) {
                        view?.showError(it.mapMessages())
                    } else {
                        view?.showGenericErrorMessage()
                    }
                }
            )
    }
}
