/*
 * Streams promotion enrollment errors and promotion-end events between start and stop, and keeps
 * the latest enroll and error.
 */
package fm.superplayer.jukebot.current.domain.workers.player

import rx.Observable

interface PlayerPromotionListener {
    fun playerEnrollmentError(): Observable<Throwable>
    fun playerDidReachPromotionEnd(): Observable<PromotionEnroll>
    var promotionEnroll: PromotionEnroll?
    var promotionEnrollError: Throwable?
    fun start()
    fun stop()
}
