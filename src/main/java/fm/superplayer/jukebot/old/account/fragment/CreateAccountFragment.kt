/*
 * Screen offering the ways to create an account. The sms and facebook buttons are bound here as
 * overrides of BaseAccountFragment members, while the create and login buttons forward clicks to
 * the host listener. The companion factories each set at most one boolean argument, which
 * onCreateView reads to reveal or reword the title and subtitle. Injection runs on attach, before
 * the view is built.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.login.widget.LoginButton
import com.jakewharton.rxbinding.view.clicks
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent

class CreateAccountFragment : BaseAccountFragment() {

    @BindView(R.id.account_kit_create_account)
    override lateinit var smsAuthButton: View
    @BindView(R.id.facebook_create_account)
    override lateinit var facebookButton: LoginButton
    @BindView(R.id.superplayer_create_account)
    lateinit var createAccountButton: View
    @BindView(R.id.nav_login)
    lateinit var navigateButton: View

    /**
     * Lazy, so each flag is read once on first access. newInstance sets no arguments, so arguments
     * is null and both flags fall back to false.
     */
    private val isFromCouponCode: Boolean by lazy { arguments?.getBoolean(EXTRA_CREATE_FROM_COUPON, false) ?: false }
    private val isForSubscription: Boolean by lazy { arguments?.getBoolean(EXTRA_CREATE_FOR_SUBSCRIPTION, false) ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_create_account, container, false)
        ButterKnife.bind(this, rootView)
        // Coupon mode only reveals the title and subtitle, keeping the text the layout already
        // holds.
        if (isFromCouponCode) {
            rootView.findViewById<TextView>(R.id.account_title).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.account_subtitle).visibility = View.VISIBLE
        }
        // Checked after the coupon flag, so if both flags were set, this branch's title text and
        // blank subtitle would win; no factory sets both.
        if (isForSubscription) {
            rootView.findViewById<TextView>(R.id.account_title).apply {
                setText(R.string.create_account_for_subscription_title)
                visibility = View.VISIBLE
            }
            rootView.findViewById<TextView>(R.id.account_subtitle).apply {
                text = ""
                visibility = View.VISIBLE
            }
        }

        return rootView
    }

    /**
     * Builds the component for this fragment and injects into it once a context exists, after the
     * base class has handled attachment.
     */
    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        FragmentComponent.init(this).inject(this)
    }

    /**
     * super runs first so the base class subscriptions for its own buttons are added as well. If
     * getListener() returns null, a click does nothing.
     */
    override fun onSubscribable() {
        super.onSubscribable()
        addSubscription(createAccountButton.clicks()
                .subscribe({ getListener()?.navigateToCreateSuperplayerAccount() }))
        addSubscription(navigateButton.clicks()
                .subscribe({ getListener()?.navigateToLogin() }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_CREATE_FROM_COUPON = "EXTRA_CREATE_FROM_COUPON"
        private const val EXTRA_CREATE_FOR_SUBSCRIPTION = "EXTRA_CREATE_FOR_SUBSCRIPTION"

        /**
         * Leaves arguments unset, so neither flag applies and the title and subtitle keep the
         * layout's defaults.
         */
        fun newInstance(): CreateAccountFragment {
            val fragment = CreateAccountFragment()
            return fragment
        }


        /**
         * Sets only the coupon flag, which reveals the title and subtitle as written in the
         * layout.
         */
        fun newInstanceFromCoupon(): CreateAccountFragment {
            val fragment = CreateAccountFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_CREATE_FROM_COUPON, true)
            fragment.arguments = args
            return fragment
        }


        /**
         * Sets only the subscription flag, which swaps in the subscription title and blanks the
         * subtitle.
         */
        fun newInstanceForSubscription(): CreateAccountFragment {
            val fragment = CreateAccountFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_CREATE_FOR_SUBSCRIPTION, true)
            fragment.arguments = args
            return fragment
        }
    }
}
