/*
 * Handles the dialogs shared by subscription screens. Subclasses call the protected show methods
 * to open a failure dialog or one of two success dialogs, and this class answers the success
 * dialog's callbacks. Each show method adds its dialog only when canChangeFragments() allows it
 * and no fragment with the same tag is already displayed. Both success variants use one tag, so at
 * most one success dialog is shown at a time, and back presses find it by that tag. Leaving after
 * a success restarts MainActivity as the root of a fresh task.
 */
package fm.superplayer.jukebot.old.subscription.activity

import android.content.Intent
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.utils.RedirectUtils
import fm.superplayer.jukebot.old.subscription.fragment.FailureSubscribeFragment
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFragment
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFromCodeFragment

/**
 * Base subscription activity to provide common functionality like showing failure or success fragment
 * and common listeners for subscription fragments.
 */
abstract class BaseSubscriptionActivity : BaseActivity(), SuccessfulFragment.OnSubscriptionSuccessListener {

    /**
     * These tags identify the dialogs in supportFragmentManager, and both the show methods and
     * onBackPressed depend on them matching.
     */
    companion object {
        private const val TAG_FAILURE_FRAGMENT = "TAG_FAILURE_FRAGMENT"
        private const val TAG_SUCCESS_FRAGMENT = "TAG_SUCCESS_FRAGMENT"
    }

    /**
     * This function will show failure subscribed fragment.
     *
     * @param shouldPerformAction whether should perform action after it closes.
     */
    protected fun showFailureFragment(shouldPerformAction: Boolean) {
        if (canChangeFragments() && !isFragmentDisplayed(TAG_FAILURE_FRAGMENT)) {
            val failureSubscriptionFragment = FailureSubscribeFragment.newInstance(shouldPerformAction)
            failureSubscriptionFragment.show(supportFragmentManager, TAG_FAILURE_FRAGMENT)
        }
    }

    /**
     * This function will show successful fragment.
     *
     * @param title   title of successful fragment.
     * @param message message of successful fragment.
     */
    protected fun showSuccessFragment(title: String?, message: String?, isPremium: Boolean, isTrial: Boolean) {
        if (canChangeFragments() && !isFragmentDisplayed(TAG_SUCCESS_FRAGMENT)) {
            val successFragment = SuccessfulFragment.newInstance(title, message, isPremium, isTrial)
            successFragment.show(supportFragmentManager, TAG_SUCCESS_FRAGMENT)
        }
    }

    /**
     * This function will show successful fragment from subscription code.
     *
     * @param couponStatus status of the redeemed coupon.
     */
    protected fun showSuccessFragment(couponStatus: CouponStatus) {
        // This shares TAG_SUCCESS_FRAGMENT with the other overload, so a code-redemption success
        // blocks a regular success dialog, and the reverse is also true.
        if (canChangeFragments() && !isFragmentDisplayed(TAG_SUCCESS_FRAGMENT)) {
            val successFragment = SuccessfulFromCodeFragment.newInstance(couponStatus)
            successFragment.show(supportFragmentManager, TAG_SUCCESS_FRAGMENT)
        }
    }

    override fun onCreateAccount() {
        IdentificationActivity.startForCreateAccount(this)
    }

    override fun onLogin() {
        IdentificationActivity.startForLogin(this)
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops the subscription screens from the back stack and
     * leaves MainActivity alone in a new task.
     */
    override fun onBackToPlaylists(shouldOpenPlayStore: Boolean) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // The Play Store is opened only after MainActivity has been started.
        if (shouldOpenPlayStore) {
            RedirectUtils.openPlayStore(this)
        }
    }

    override fun onBackPressed() {
        // While a success dialog exists, back goes to a fresh MainActivity instead of the default
        // behavior, so the user is not returned to the purchase flow.
        val fragment = supportFragmentManager.findFragmentByTag(TAG_SUCCESS_FRAGMENT)
        if (fragment != null) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * This is the same restart as onBackToPlaylists, without the Play Store step.
     */
    override fun onDismiss() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
