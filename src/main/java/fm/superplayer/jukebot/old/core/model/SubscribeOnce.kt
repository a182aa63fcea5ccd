package fm.superplayer.jukebot.old.core.model

import fm.superplayer.jukebot.current.utils.logE
import rx.Observable
import rx.Subscription

/**
 * Subscribes with a OneShotSubscriber: onSuccess gets the first item only, then the subscription
 * ends. Without onError an error is only logged.
 */
fun <T> Observable<T>.subscribeOnce(onSuccess: (T) -> Unit): Subscription =
        subscribeOnce(onSuccess, { logE("subscribeOnce", it) })

fun <T> Observable<T>.subscribeOnce(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Subscription =
        subscribe(object : OneShotSubscriber<T>() {
            override fun onNextReceived(c: T) = onSuccess(c)
            override fun onErrorReceived(e: Throwable) = onError(e)
        })

@JvmName("subscribeOnceTo")
fun <T> subscribeOnce(observable: Observable<T>, onSuccess: (T) -> Unit): Subscription =
        observable.subscribeOnce(onSuccess)

@JvmName("subscribeOnceTo")
fun <T> subscribeOnce(observable: Observable<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Subscription =
        observable.subscribeOnce(onSuccess, onError)
