/*
 * Keeps Rx subscriptions alive only between onStart and onStop, where every added subscription is
 * unsubscribed.
 */
package fm.superplayer.jukebot.old.core.fragment

import fm.superplayer.jukebot.current.presentation.base.BaseFragment

import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class SubscribedFragment : BaseFragment() {
    private lateinit var subscriptions: CompositeSubscription

    protected fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    override fun onStart() {
        super.onStart()
        // Recreated on every start because an unsubscribed CompositeSubscription cancels anything
        // added afterwards; subclasses subscribe in onSubscribable, which runs after this.
        subscriptions = CompositeSubscription()
        onSubscribable()
    }

    override fun onStop() {
        subscriptions.unsubscribe()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open fun onSubscribable() {
    }

}
