/*
 * Shows a frameless dialog confirming a subscription activated by a coupon code. Its texts,
 * partner image and button background come from a CouponStatus passed in the arguments.
 * newInstance stores that status under the key "partner", and the lazy property reads it back on
 * first use in onViewCreated. Both the OK button and the back key lead to restartApp, which
 * relaunches MainActivity in a fresh task.
 */
package fm.superplayer.jukebot.old.subscription.fragment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import kotlinx.android.synthetic.main.fragment_success_by_code.view.*

class SuccessfulFromCodeFragment : DialogFragment() {

    // Read once, on first access. The fragment must be built through newInstance, because without
    // that argument the cast to CouponStatus fails.
    private val couponStatus: CouponStatus by lazy {
        arguments?.getParcelable<CouponStatus>("partner") as CouponStatus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.DialogBlock)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_success_by_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // planName is used in the title, the body text and the button, so any level other than
        // SUPERPREMIUM reads as premium everywhere.
        view.txt_title?.text = getString(R.string.subscription_successful, planName(couponStatus))
        view.txt_telecom?.text = getString(R.string.subscription_by_coupon_success, couponStatus.partner.name, planName(couponStatus))

        view.cancel_text?.text = couponStatus.partner.cancellationText

        view.btn_ok.let { button ->
            button.text = getString(R.string.enjoy_plan, planName(couponStatus))
            button.setBackgroundResource(buttonBackground(couponStatus))

            button.setOnClickListener {
                restartApp()
            }
        }

        view.img_partner?.setImageURI(couponStatus.partner.brand.original)
    }

    // SUPERPREMIUM plans get the green selector, and every other level shares the default button
    // background.
    private fun buttonBackground(status: CouponStatus) = when (status.plan.level) {
        PlanType.SUPERPREMIUM -> R.drawable.selector_green
        else -> R.drawable.selector_button_lf
    }

    private fun planName(status: CouponStatus) = when (status.plan.level) {
        PlanType.SUPERPREMIUM -> getString(R.string.super_premium)
        else -> getString(R.string.premium)
    }


    override fun onResume() {
        super.onResume()
        // Back key restarts the app instead of just dismissing the dialog
        dialog?.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                // Both the down and up events of the back key are consumed, so the dialog is never
                // dismissed by it; the restart fires only on ACTION_UP, so one press triggers it
                // once.
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) restartApp()
                    true
                }
                else -> false
            }
        }
    }

    private fun restartApp() {
        // Does nothing when the fragment is no longer attached to an activity.
        val context = activity ?: return
        context.startActivity(Intent(context.applicationContext, MainActivity::class.java).apply {
            // Together with NEW_TASK this clears the current task, so MainActivity starts as its
            // only activity.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(status: CouponStatus): SuccessfulFromCodeFragment {
            return SuccessfulFromCodeFragment().apply {
                val args = Bundle()
                args.putParcelable("partner", status)
                arguments = args
            }
        }
    }
}
