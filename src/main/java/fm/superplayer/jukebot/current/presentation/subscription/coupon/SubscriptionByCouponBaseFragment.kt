/*
 * Implements the shared coupon view callbacks for coupon fragments. Loading and success calls go
 * to the host activity only when it is a SubscriptionByCouponActivity. Loading and failure calls
 * are wrapped in runOnUiThread. Navigation uses the navigator from bindNavigator or opens the
 * identification screen. attachViewToPresenter must run before a post-paid navigation, since it
 * sets the navigator.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import android.app.AlertDialog

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.presentation.subscription.coupon.CouponDestination.LOGIN
import fm.superplayer.jukebot.current.presentation.subscription.coupon.CouponDestination.POST_PAID_SUBSCRIPTION
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.shared.SubscriptionNavigator

abstract class SubscriptionByCouponBaseFragment<T : MvpPresenter<*>> : MvpFragment<T>(), SubscriptionByCouponBaseView {

    /**
     * Set in attachViewToPresenter; a post-paid navigation before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionNavigator: SubscriptionNavigator

    // Lifecycle

    override fun attachViewToPresenter() {
        subscriptionNavigator = bindNavigator()
    }

    /**
     * The as? cast gives null for any other host activity, so the call is skipped.
     */
    override fun showSuccessFragment(couponStatus: CouponStatus) {
        (activity as? SubscriptionByCouponActivity)?.displaySuccessFragment(couponStatus)
    }

    override fun startLoading(resId: Int) {
        activity.runOnUiThread {
            (activity as? SubscriptionByCouponActivity)?.startLoading(resId)
        }
    }

    override fun stopLoading() {
        activity.runOnUiThread {
            (activity as? SubscriptionByCouponActivity)?.stopLoading()
        }
    }

    override fun onSubscriptionFailed(positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) {
        activity.runOnUiThread {
            // The negative button runs its action before dismissing, while the positive button
            // dismisses first.
            AlertDialog.Builder(activity)
                    .setTitle(R.string.coupon_subscription_error_title)
                    .setMessage(R.string.coupon_subscription_our_failure)
                    .setPositiveButton(R.string.ok, { dialog, _ ->
                        dialog.dismiss()
                        positiveAction?.invoke()
                    })
                    .setNegativeButton(R.string.try_again_button, { dialog, _ ->
                        negativeAction?.invoke()
                        dialog.dismiss()
                    })
                    .create()
                    .show()
        }
    }

    override fun navigate(destination: CouponDestination, status: CouponStatus) {
        when (destination) {
            LOGIN -> showLoginScreen(status)
            POST_PAID_SUBSCRIPTION -> showPostPaidSubscription(status)
            else -> Unit
        }
    }

    // Private methods

    private fun showPostPaidSubscription(status: CouponStatus) {
        // Payment starts from the plan key and also receives the full coupon status.
        subscriptionNavigator.startPaymentActivity(status.plan.key, status)
    }

    private fun showLoginScreen(status: CouponStatus) {
        IdentificationActivity.startCreateAccountForSubscriptionByCoupon(activity, status)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
