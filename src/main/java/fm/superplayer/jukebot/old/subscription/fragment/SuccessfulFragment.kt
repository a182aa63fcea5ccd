/*
 * Shows a full-screen dialog after a subscription succeeds. Arguments built by newInstance are
 * read in onCreate. Login state and the rating check pick both the layout and which buttons get
 * wired. Each exit button goes through showEnrollErrorIfNeeded, which may first show an alert and
 * then run the action at once or defer it to onResume through pendingCallBack. Results reach the
 * host activity through OnSubscriptionSuccessListener, which onAttach requires the activity to
 * implement.
 */
package fm.superplayer.jukebot.old.subscription.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.utils.extensions.sendEmail
import fm.superplayer.jukebot.old.communication.CommunicationRole
import org.jetbrains.anko.AlertDialogBuilder
import javax.inject.Inject

class SuccessfulFragment : DialogFragment() {

    @Inject lateinit var application: SuperplayerApplication
    @Inject lateinit var communicationRole: CommunicationRole

    /**
     * Each lazy lookup uses view!!, so it throws if first read before onCreateView or after the
     * view is gone. The first result is cached for the fragment's lifetime.
     */
    private val closeButton by lazy {
        view!!.findViewById<View>(R.id.close)
    }
    private val cancelTextView by lazy {
        view!!.findViewById<TextView>(R.id.cancel_text)
    }
    private val goBackButton by lazy {
        view!!.findViewById<Button>(R.id.go_back_button)
    }
    private val rateTheApp by lazy {
        view!!.findViewById<Button>(R.id.rate_the_app)
    }
    private val featuresTextView by lazy {
        view!!.findViewById<TextView>(R.id.features_text)
    }
    private val createAccount by lazy {
        view!!.findViewById<Button>(R.id.create_account)
    }
    private val doLogin by lazy {
        view!!.findViewById<Button>(R.id.do_login)
    }

    var listener: OnSubscriptionSuccessListener? = null
    private var plan: String? = null
    private var carrierMessage: String? = null
    private var isLoggedIn: Boolean = false
    private var hadEnrollmentError: Boolean = false
    /**
     * Holds at most one action that was deferred because the fragment was not resumed when the
     * post-alert delay ran out. onResume runs it once and clears it.
     */
    private var pendingCallBack: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its default: null strings and false flags.
        arguments?.let {
            plan = it.getString(ARG_PLAN)
            carrierMessage = it.getString(ARG_CARRIER_MESSAGE)
            isLoggedIn = it.getBoolean(ARG_IS_LOGGED_IN)
            hadEnrollmentError = it.getBoolean(ARG_HAD_ENROLLMENT_ERROR)
        }
        setStyle(STYLE_NO_FRAME, R.style.DialogBlock)
    }

    private fun shouldAskForRating(): Boolean {
        return communicationRole.shouldAskForRating()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This condition also picks which buttons onViewCreated looks up, so the layout and the
        // wiring must stay in step.
        val view = if (isLoggedIn && shouldAskForRating()) {
            inflater.inflate(R.layout.fragment_subscription_successful_rate_app, container, false)
        } else {
            inflater.inflate(R.layout.fragment_subscription_successful, container, false)
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies to locals so the null checks smart-cast the mutable fields.
        val plan = plan
        val carrierMessage = carrierMessage
        // The trial text wins over a carrier message. For example, the exact trial plan id with
        // carrierMessage "X" still shows the trial text. The match is case-sensitive.
        if (plan != null && plan.equals("droid-monthly-trial", ignoreCase = false)) {
            cancelTextView.setText(R.string.trial_cancel_text)
        } else if (carrierMessage != null) {
            cancelTextView.text = carrierMessage
        } else {
            cancelTextView.setText(R.string.subscription_cancel_text)
        }

        closeButton.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }

        goBackButton.setOnClickListener {
            showEnrollErrorIfNeeded {
                listener?.onBackToPlaylists(rated = false)
                dismiss()
            }
        }

        // Only the rating layout's button is wired here. Otherwise the account buttons are wired,
        // and visibility is toggled by login state.
        if (isLoggedIn && shouldAskForRating()) {
            rateTheApp.setOnClickListener {
                showEnrollErrorIfNeeded {
                    communicationRole.setShownReviewPopup(true)
                    listener?.onBackToPlaylists(rated = true)
                    dismiss()
                }
            }
        } else {
            createAccount.setOnClickListener {
                showEnrollErrorIfNeeded {
                    listener?.onCreateAccount()
                    dismiss()
                }
            }

            doLogin.setOnClickListener {
                showEnrollErrorIfNeeded {
                    listener?.onLogin()
                    dismiss()
                }
            }

            if (isLoggedIn) {
                createAccount.visibility = View.GONE
                doLogin.visibility = View.GONE
                goBackButton.visibility = View.VISIBLE

                featuresTextView.setText(R.string.enjoy_in_all_platforms)
            } else {
                createAccount.visibility = View.VISIBLE
                doLogin.visibility = View.VISIBLE
                goBackButton.visibility = View.GONE

                featuresTextView.setText(R.string.create_account_to_get_all_platforms)
            }
        }
    }

    /**
     * Without an enrollment error, callBack runs at once. With one, an alert appears. Cancel runs
     * callBack directly. The positive button opens an email draft and, 1000 ms later, runs
     * callBack if the fragment is resumed, or else parks it in pendingCallBack. If context is
     * null, callBack never runs.
     */
    fun showEnrollErrorIfNeeded(callBack: () -> Unit) {
        if (hadEnrollmentError) {
            context?.let {
                AlertDialogBuilder(it).apply {
                    title(R.string.promotion_second_number_error_title)
                    message(R.string.promotion_second_number_error_description)
                    negativeButton(R.string.cancel) {
                        callBack.invoke()
                    }
                    positiveButton(R.string.promotion_second_number_error_positive) {
                        it.sendEmail("mailto:support@mail.example")
                        Handler().postDelayed({
                            if (isResumed) {
                                callBack.invoke()
                            } else {
                                pendingCallBack = callBack
                            }
                        }, 1000)
                    }
                }.show()
            }
        } else {
            callBack.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // The field is cleared before invoking, so the action runs only once even if it leads to
        // another resume.
        pendingCallBack?.let {
            pendingCallBack = null
            it.invoke()
        }
        // Back is consumed on both key down and key up, so the dialog's default cancel never
        // fires. The action runs only on ACTION_UP, which gives one call per press. This path
        // notifies the listener but does not call dismiss.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) showEnrollErrorIfNeeded {
                    listener?.onBackToPlaylists(rated = false)
                }
                true
            } else {
                false
            }
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // Injection happens before the listener cast, so the injected fields are set even when the
        // cast fails.
        FragmentComponent.init(this).inject(this)
        try {
            listener = context as OnSubscriptionSuccessListener
        } catch (e: ClassCastException) {
            // Rethrows with the activity's description so the failing host shows in the error.
            throw ClassCastException(context.toString() + " must implement OnSuccessSubscriptionLisneter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, every listener?. call in a pending or delayed action does nothing.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnSubscriptionSuccessListener {
        fun onBackToPlaylists(rated: Boolean)
        fun onCreateAccount()
        fun onLogin()
        fun onDismiss()
    }

    companion object {
        private const val ARG_PLAN = "ARG_PLAN"
        private const val ARG_CARRIER_MESSAGE = "ARG_CARRIER_MESSAGE"
        private const val ARG_IS_LOGGED_IN = "ARG_IS_LOGGED_IN"
        private const val ARG_HAD_ENROLLMENT_ERROR = "ARG_HAD_ENROLLMENT_ERROR"

        /**
         * Factory that packs the four values into the arguments Bundle for onCreate.
         */
        fun newInstance(plan: String?, carrierMessage: String?, isLoggedIn: Boolean, hadEnrollmentError: Boolean): SuccessfulFragment {
            val args = Bundle()
            args.putString(ARG_PLAN, plan)
            args.putBoolean(ARG_HAD_ENROLLMENT_ERROR, hadEnrollmentError)
            // carrierMessage is stored only when non-null. A missing key reads back as null, so
            // null still round-trips. plan is stored even when null.
            carrierMessage?.let {
                args.putString(ARG_CARRIER_MESSAGE, it)
            }
            args.putBoolean(ARG_IS_LOGGED_IN, isLoggedIn)
            val fragment = SuccessfulFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
