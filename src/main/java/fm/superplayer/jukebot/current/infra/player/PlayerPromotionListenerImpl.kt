/*
 * Exposes a promotion-end stream and an enrollment-error stream, each backed by a private
 * PublishSubject, along with settable promotionEnroll and promotionEnrollError fields. Because
 * these are PublishSubjects, a subscriber receives only values emitted after it subscribes.
 */
package fm.superplayer.jukebot.current.infra.player

import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener
import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll

import rx.Observable
import rx.subjects.PublishSubject

class PlayerPromotionListenerImpl : PlayerPromotionListener {
 
    override var promotionEnroll: PromotionEnroll? = null
    override var promotionEnrollError: Throwable? = null

    private val interventionSubject = PublishSubject.create<PromotionEnroll>()
    private val errorSubject = PublishSubject.create<Throwable>()

    override fun playerDidReachPromotionEnd(): Observable<PromotionEnroll> {
        // asObservable hides the subject, so callers can subscribe but cannot emit.
        return interventionSubject.asObservable()
    }
 
    override fun playerEnrollmentError(): Observable<Throwable> {
        return errorSubject.asObservable()
    }

    override fun start() { }
    override fun stop() { }
}
