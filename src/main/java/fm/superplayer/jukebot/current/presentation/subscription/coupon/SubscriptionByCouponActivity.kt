/*
 * Hosts the coupon subscription flow in one fragment container. The first screen is chosen from an
 * optional CouponStatus intent extra. attachFragment shows the additional-info fragment when the
 * status has additional info. Otherwise it shows the selection fragment, with or without that
 * status. Back finishes the activity when exactly one back-stack entry remains.
 * displaySuccessFragment shows a non-cancelable success dialog and skips it when one is already
 * shown under its tag.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import android.content.Context
import android.os.Bundle
import android.view.View

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.utils.extensions.replaceAnimated
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity
import fm.superplayer.jukebot.old.subscription.fragment.SuccessfulFromCodeFragment

import org.jetbrains.anko.startActivity

class SubscriptionByCouponActivity : OneFragmentSubscriptionActivity() {

    companion object {
        /**
         * startMe writes this extra key and attachFragment reads it, so both must use this same
         * constant.
         */
        private const val KEY_COUPON_STATUS = "KEY_COUPON_STATUS"

        /**
         * No status extra is passed, so attachFragment falls back to the selection screen with a
         * null status.
         */
        fun startMe(context: Context) {
            context.startActivity<SubscriptionByCouponActivity>("type" to ActivityType.COUPON)
        }

        /**
         * attachFragment reads the status back with getParcelableExtra under the same key.
         */
        fun startMe(context: Context, status: CouponStatus) {
            context.startActivity<SubscriptionByCouponActivity>(KEY_COUPON_STATUS to status)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs after super.onCreate, so the toolbar from the base class exists before it is
        // hidden.
        toolbar.visibility = View.GONE
    }

    override fun injectMe() {
        component.inject(this)
    }

    override fun attachFragment() {
        val status = intent.getParcelableExtra<CouponStatus?>(KEY_COUPON_STATUS)
        // let returns Unit, which is never null. So showSelectionScreen runs only when status
        // itself is null, and never after handleStatus has run.
        status?.let { handleStatus(it) } ?: showSelectionScreen()
    }

    private fun handleStatus(status: CouponStatus) {
        // For example, a status with additional info opens the additional-info form. Any other
        // status opens the selection screen, which receives that status.
        if (status.hasAdditionalInfo()) {
            showAdditionalInfoScreen(status)
        } else {
            showSelectionScreen(status)
        }
    }

    override fun onBackPressed() {
        val manager = fragmentManager
        // When exactly one entry is left, back closes the activity instead of popping that last
        // entry. With more entries, the base class pops as usual.
        if (manager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The null default lets both the no-status path and handleStatus share this method.
     */
    private fun showSelectionScreen(status: CouponStatus? = null) {
        fragmentManager.replaceAnimated(R.id.container,
                SubscriptionByCouponFragment.start(status), true)
    }

    /**
     * Public, unlike showSelectionScreen, so it can be called from outside this activity.
     */
    fun showAdditionalInfoScreen(status: CouponStatus) {
        fragmentManager.replaceAnimated(R.id.container,
                SubscriptionByCouponAdditionalInfoFragment.startMe(status), true)
    }

    fun displaySuccessFragment(couponStatus: CouponStatus) {
        val tag = "TAG_SUCCESS_FRAGMENT"
        // Returns early when isFragmentDisplayed reports this tag, so repeated calls do not stack
        // a second dialog.
        if (isFragmentDisplayed(tag)) {
            return
        }

        val successfulFromCodeFragment = SuccessfulFromCodeFragment.newInstance(couponStatus)
        successfulFromCodeFragment.apply {
            // A non-cancelable DialogFragment is not dismissed by back or by touching outside it.
            isCancelable = false
        }.show(supportFragmentManager, tag)
    }

    /**
     * This layout must contain R.id.container, which every fragment replacement here targets.
     */
    override val contentView: Int
        get() = R.layout.activity_one_fragment

    /**
     * Its one value is used as the "type" extra by the no-status startMe.
     */
    enum class ActivityType { COUPON }
}
