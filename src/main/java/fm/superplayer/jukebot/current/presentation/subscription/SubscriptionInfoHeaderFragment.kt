/*
 * Base for subscription header fragments. Dependencies are injected in onCreate, and once the view
 * exists its button is wired to open the payment flow through the injected navigator.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.os.Bundle
import android.view.View
import android.widget.Button

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.presentation.base.BaseFragment
import fm.superplayer.jukebot.old.core.model.Subscription
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.jetbrains.anko.onClick

abstract class SubscriptionInfoHeaderFragment : BaseFragment() {

    @Inject lateinit var subscriptionNavigator: SubscriptionNavigator

    /**
     * Resolved on first access from the fragment's view. The cast throws if the view is null or
     * holds no Button with this id, so it can only be read once the view has been created.
     */
    private val trialButton by lazy { view?.findViewById<View>(R.id.button) as Button }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here, before onViewCreated, means subscriptionNavigator is set by the time the
        // click listener is attached.
        FragmentComponent.init(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trialButton.onClick { subscriptionNavigator.startPaymentActivity() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setSubscription(subscription: Subscription) {
    }
}
