/*
 * Controls playback limits: start and stop it, read whether it is limiting, get a skip interval,
 * and watch streams for skipped tracks and pauses.
 */
package fm.superplayer.jukebot.current.domain.workers.player

import kotlin.Unit

import rx.Observable

interface PlayerLimiter {

    val isLimiting: Boolean

    var shouldShowFirstSkip: Boolean

    var shouldShowOfflinePause: Boolean

    var shouldShowSpotPause: Boolean

    /**
     * start and stop bracket the limiting work, and onLoginLogout signals changes in account
     * state.
     */
    fun start()

    fun stop()

    fun skipInterval(): Long

    fun playerSkippedFirstTrackObservable(): Observable<Unit>

    fun playerPausedByOfflineObservable(): Observable<Unit>

    fun playerPausedBySpotObservable(): Observable<Unit>

    fun onLoginLogout()
}
