/*
 * An RxJava subscriber that handles only the first event. The first onNext or onError unsubscribes
 * before calling the subclass hook, so later events are dropped, and onCompleted only
 * unsubscribes.
 */
package fm.superplayer.jukebot.old.core.model

import rx.Subscriber

abstract class OneShotSubscriber<T> : Subscriber<T>() {

    abstract fun onErrorReceived(e: Throwable)

    final override fun onError(e: Throwable) {
        if (!isUnsubscribed) {
            unsubscribe()
            onErrorReceived(e)
        }
    }

    abstract fun onNextReceived(c: T)

    final override fun onNext(next: T) {
        if (!isUnsubscribed) {
            unsubscribe()
            onNextReceived(next)
        }
    }

    final override fun onCompleted() {
        if (!isUnsubscribed) {
            unsubscribe()
        }
    }

}
