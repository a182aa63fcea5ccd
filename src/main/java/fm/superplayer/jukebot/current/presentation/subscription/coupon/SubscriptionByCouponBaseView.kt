/*
 * The contract that coupon presenters call to drive loading, navigation, success and failure on
 * screen.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.presentation.mvp.MvpView
import fm.superplayer.jukebot.shared.SubscriptionNavigator

interface SubscriptionByCouponBaseView : MvpView {

    fun startLoading(resId: Int)

    fun stopLoading()

    fun bindNavigator(): SubscriptionNavigator

    fun showSuccessFragment(couponStatus: CouponStatus)

    /**
     * Both actions default to null, so a caller can pass just one; in the fragment, a null action
     * only dismisses the dialog.
     */
    fun onSubscriptionFailed(positiveAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null)

    fun navigate(destination: CouponDestination, status: CouponStatus)
}
