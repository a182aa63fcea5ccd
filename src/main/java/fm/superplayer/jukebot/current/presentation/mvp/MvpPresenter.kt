/*
 * Presenter base that tracks the attached view and two subscription groups: one lives until
 * onDestroyed, the other is replaced on each attach and cleared on detach.
 */
package fm.superplayer.jukebot.current.presentation.mvp

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Context-agnostic presenter.
 */
abstract class MvpPresenter<T> {

    private val disposables = CompositeSubscription()

    private var disposablesForDetachEvent : CompositeSubscription? = null

    @get:JvmName("view") protected var view : T? = null

    fun getView(): T? {
        return view;
    }

    fun onAttachView(view: T, isNew: Boolean) {
        this.view = view
        // Removing the previous detach group from disposables also unsubscribes it, so a repeat
        // attach without a detach ends the old view's subscriptions.
        disposablesForDetachEvent?.let { disposables.remove(it) }
        disposablesForDetachEvent = CompositeSubscription()
        disposables.add(disposablesForDetachEvent)

        onViewAttached(isNew)
    }

    /**
     * Before the first onAttachView the detach group is null, so an untilDetach subscription is
     * not tracked at all.
     */
    fun addSubscription(subscription: Subscription, untilDetach: Boolean = false) : Subscription {
        if (untilDetach) {
            disposablesForDetachEvent?.add(subscription)
        } else {
            disposables.add(subscription)
        }
        return subscription
    }

    protected open fun onViewAttached(isNew: Boolean) {
        // Optional override.
    }

    open fun onDetachView() {
        disposablesForDetachEvent?.unsubscribe()
        this.view = null;
    }

    open fun onDestroyed() {
        disposables.unsubscribe()
    }
}
