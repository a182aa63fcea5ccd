/*
 * Limits playback for accounts it counts as limited. After start(), each progress tick of a
 * regular track at or past 30 seconds reloads the account. If that account is limited, a forced
 * skip is sent to PlayerService. When the limiter cache records no earlier skip, it also sets
 * shouldShowFirstSkip and emits on the first-skip subject. The account is held in currentAccount,
 * which is refreshed on start, on login or logout, and on each qualifying tick, and isLimiting
 * reads it. stop() clears the progress subscription, so start() must be called again to resume.
 */
package fm.superplayer.jukebot.infra.player

import android.content.Context
import android.content.Intent
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class SplPlayerLimiter(
    private val context: Context,
    internal val accountCache: SingleCache<Account?>,
    private val playerStateProvider: PlayerStateProvider,
    private val limiterCache: PlayerLimiterCache,
    private val first24HourCache: First24HourCache
) : PlayerLimiter {

    companion object {
        /**
         * 30,000 ms, which skipInterval() also returns.
         */
        private val TRACK_SKIP_INTERVAL = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * Stays null until the first account load finishes, and isLimiting treats null as limited.
     */
    internal var currentAccount: Account? = null
    override var shouldShowSpotPause: Boolean = false
    override var shouldShowOfflinePause: Boolean = false
    override var shouldShowFirstSkip: Boolean = false

    private val compositeSubscription = CompositeSubscription()
    private val pauseSpotSubject = PublishSubject.create<Unit>()
    private val pauseOfflineTrackSubject = PublishSubject.create<Unit>()
    private val skipFirstTrackSubject = PublishSubject.create<Unit>()

    override fun start() {
        updateAccount()
        observeTrackProgress()
    }

    override fun onLoginLogout() {
        updateAccount()
    }

    private fun updateAccount() {
        accountCache.get().subscribeOnIo()
            .subscribe({ account ->
                currentAccount = account
            }, {

            })

    }

    override fun stop() {
        compositeSubscription.clear()
    }

    override fun playerPausedBySpotObservable(): Observable<Unit> = pauseSpotSubject.asObservable()

    override fun playerPausedByOfflineObservable(): Observable<Unit> = pauseOfflineTrackSubject.asObservable()

    override fun playerSkippedFirstTrackObservable(): Observable<Unit> = skipFirstTrackSubject.asObservable()

    // Forces a skip once a limited account has played a regular track past the skip interval
    private fun observeTrackProgress() {
        val trackProgressObservable = playerStateProvider.getTrackProgressObservable()
            .map { (track, progress) ->
                if (track.isSpot || track.isPromotion) false
                else progress >= TRACK_SKIP_INTERVAL
            }
        subscribe(accountObservable(trackProgressObservable)) {
            if (!limiterCache.hasAlreadySkipped) {
                shouldShowFirstSkip = true
                skipFirstTrackSubject.onNext(Unit)
            }
            // The forced skip is sent on every limited emission, whether or not the first-skip
            // notice fires.
            runPlayerAction("fm.superplayer.jukebot.old.jukebot.player.FORCE_SKIP")
        }
    }

    private fun accountObservable(observable: Observable<Boolean>): Observable<Account?> {
        // True ticks reload the account and store it in currentAccount. False ticks emit null,
        // which subscribe() drops.
        return observable.flatMap { shouldEmitPauseAccount ->
            if (shouldEmitPauseAccount) {
                accountCache.get()
                    .toObservable()
                    .doOnNext { currentAccount = it }
            } else {
                Observable.just(null)
            }
        }
    }

    private fun subscribe(observable: Observable<Account?>, action: (Unit) -> Unit) {
        compositeSubscription.add(
            observable.subscribeOnIo().subscribe({
                // A null value never triggers the action here, even though isAccountLimited would
                // count null as limited.
                if (it != null && isAccountLimited(it)) {
                    action(Unit)
                }
            }, {

            })
        )
    }

    /**
     * Limited accounts are limited unless the current track is a spot or promotion, and a null
     * current track counts as regular.
     */
    override val isLimiting get() = isAccountLimited(currentAccount) && !(playerStateProvider.currentPlayerState.currentTrack?.isPromotion == true || playerStateProvider.currentPlayerState.currentTrack?.isSpot == true)

    override fun skipInterval() = TRACK_SKIP_INTERVAL

    /**
     * A null account counts as limited. A free plan counts only after the 24-hour window reported
     * by first24HourCache has elapsed.
     */
    private fun isAccountLimited(account: Account?) = account == null || (account.currentPlan == PlanType.FREE && first24HourCache.is24HourElapsed())

    /**
     * Delivers the action string to PlayerService as the Intent action through startService.
     */
    private fun runPlayerAction(action: String) {
        val intent = Intent(context, PlayerService::class.java)
        intent.action = action
        context.startService(intent)
    }

}
