/*
 * Runs the account screens (login, account creation, password recovery, logout) inside one
 * activity, picking the first screen from the ARG_ACTIVITY_TYPE extra that the companion start
 * methods put on the intent. Fragments report back through the AccountFragmentListener callbacks,
 * and every screen change goes through setFragment. setFragment either resets the fragment back
 * stack or pushes onto it, and updates titleBackStack to match so that back restores the previous
 * title. A loading overlay can cover the screen, and while it shows, back only hides it. Finished
 * flows launch MainActivity as a fresh task, forwarding coupon or plan extras according to the
 * entry type.
 */
package fm.superplayer.jukebot.old.account.activity

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.old.account.fragment.AccountCreatedFragment
import fm.superplayer.jukebot.old.account.fragment.AccountErrorFragment
import fm.superplayer.jukebot.old.account.fragment.CreateAccountFragment
import fm.superplayer.jukebot.old.account.fragment.CreateSuperplayerAccountFragment
import fm.superplayer.jukebot.old.account.fragment.ForgotPasswordFragment
import fm.superplayer.jukebot.old.account.fragment.LoginFragment
import fm.superplayer.jukebot.old.account.fragment.LoginSuperplayerFragment
import fm.superplayer.jukebot.old.account.fragment.LogoutFragment
import fm.superplayer.jukebot.old.account.fragment.PasswordResetFragment
import fm.superplayer.jukebot.old.account.interfaces.AccountFragmentListener
import fm.superplayer.jukebot.old.core.fragment.LoadingFragment
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import java.util.Stack

import org.jetbrains.anko.act

class IdentificationActivity : BaseActivity(), AccountFragmentListener {

    private var playerLimiter: PlayerLimiter? = null
    /**
     * Lazy lookups only work once setContentView has run, so neither view may be touched before
     * onCreate inflates the layout.
     */
    private val toolbar by lazy { findViewById<View>(R.id.toolbar) as Toolbar }
    private val loadingFragmentView by lazy { findViewById<View>(R.id.activity_identification_loading_fragment) as View }

    /**
     * Screen titles, one entry per titled or follow-on setFragment call. For example, onLogin
     * leaves [login]; navigateToForgotPassword makes it [login, forgot]; back pops to [login] and
     * shows the login title again.
     */
    private val titleBackStack = Stack<Int>()

    /**
     * Assigned in onCreate, so startLoading called before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingFragment: LoadingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identification)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The cast throws if the layout has no LoadingFragment under this id.
        loadingFragment = fragmentManager.findFragmentById(R.id.activity_identification_loading_fragment) as LoadingFragment
        // The overlay starts hidden, so isLoading is false until a fragment calls startLoading.
        stopLoading()

        // The extra is the serialized ActivityType enum, compared by equality. A missing or
        // unknown value matches no branch and the activity simply finishes.
        val type = intent?.extras?.get("ARG_ACTIVITY_TYPE")
        if (type == ActivityType.LOGIN) {
            onLogin()
        } else if (type == ActivityType.CREATE_ACCOUNT) {
            onCreateAccount()
        } else if (type == ActivityType.CREATE_ACCOUNT_FOR_COUPON) {
            onCreateAccountFromCoupon()
        } else if (type == ActivityType.CREATE_ACCOUNT_FOR_SUBSCRIPTION) {
            onCreateAccountForSubscription()
        } else if (type == ActivityType.LOGOUT) {
            onLogout()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar up arrow is handled like the back key, including dismissing the loading
        // overlay.
        return if (item?.itemId == android.R.id.home) {
            goBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A title of 0 keeps the current title and repeats the top entry, so a later pop stays aligned
     * with the fragment stack. If the title stack is empty at that point, nothing is pushed.
     */
    private fun setFragment(title: Int = 0, fragment: Fragment, tag: String, addToBackStack: Boolean = false) {

        if (!addToBackStack) {
            // popBackStackImmediate pops synchronously and returns false once the stack is empty.
            // The loop therefore clears every entry, and the new fragment becomes the root.
            while (fragmentManager.popBackStackImmediate()) {
                // Do Nothing
            }
            titleBackStack.clear()
        }

        if (title != 0) {
            setTitle(title)
            titleBackStack.push(title)
        } else if (!titleBackStack.isEmpty()) {
            titleBackStack.push(titleBackStack.peek())
        }

        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.activity_identification_fragment, fragment, tag)
        if (addToBackStack) {
            // Only back-stack entries let onBackPressed return to the replaced fragment; otherwise
            // back leaves the activity.
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    private fun onSuperplayerLogin(email: String?) {
        // Pushed rather than reset, so back returns to the screen that asked for the email login.
        setFragment(R.string.login_title, LoginSuperplayerFragment.newInstance(email), "SP_LOGIN_FRAG", true)
    }

    private fun onLogin() {
        // Root screens pass false, which wipes both the fragment and title stacks.
        setFragment(R.string.login_title, LoginFragment.newInstance(), "LOGIN_FRAG", false)
    }

    private fun onCreateSuperplayerAccount(email: String?) {
        setFragment(R.string.create_account_title, CreateSuperplayerAccountFragment.newInstance(email), "CREATE_SP_ACCOUNT_FRAG", true)
    }

    private fun onCreateAccount() {
        setFragment(R.string.create_account_title, CreateAccountFragment.newInstance(), "CREATE_ACCOUNT_FRAG", false)
    }

    private fun onCreateAccountFromCoupon() {
        setFragment(R.string.create_account_title, CreateAccountFragment.newInstanceFromCoupon(), "CREATE_ACCOUNT_FRAG", false)
    }

    private fun onCreateAccountForSubscription() {
        setFragment(R.string.create_account_title, CreateAccountFragment.newInstanceForSubscription(), "CREATE_ACCOUNT_FRAG", false)
    }

    private fun onForgotPassword(email: String) {
        setFragment(R.string.forgot_password_title, ForgotPasswordFragment.newInstance(email), "FORGOT_PASSWORD_FRAG", true)
    }

    private fun onLogout() {
        setFragment(R.string.logout_title, LogoutFragment.newInstance(), "LOGOUT_FRAG", false)
    }

    fun isLoading(): Boolean {
        // Loading state is read from the overlay's visibility, not from a separate flag.
        return loadingFragmentView.visibility == View.VISIBLE
    }

    override fun startLoading(messageId: Int) {
        loadingFragmentView.visibility = View.VISIBLE
        loadingFragment.setMessage(messageId)
    }

    override fun stopLoading() {
        loadingFragmentView.visibility = View.GONE
    }

    override fun navigateToSuperplayerLogin(email: String?) {
        onSuperplayerLogin(email)
    }

    override fun navigateToCreateSuperplayerAccount(email: String?) {
        onCreateSuperplayerAccount(email)
    }

    override fun navigateToLogin() {
        onLogin()
    }

    override fun navigateToCreateAccount() {
        onCreateAccount()
    }

    override fun navigateToForgotPassword(email: String) {
        onForgotPassword(email)
    }

    /**
     * For coupon and subscription entries, account creation goes straight to MainActivity with the
     * pending coupon or plan. Otherwise AccountCreatedFragment becomes the new root, with no title
     * change.
     */
    override fun onAccountCreated() {

        val type = intent?.extras?.get("ARG_ACTIVITY_TYPE")

        if (type == ActivityType.CREATE_ACCOUNT_FOR_COUPON) {
            val extras = Bundle()
            extras.putBoolean("CouponCode", true)
            // CARRIER is the CouponStatus stored by startCreateAccountForSubscriptionByCoupon.
            extras.putParcelable("CARRIER", intent!!.getParcelableExtra("CARRIER"))
            act
            val intent1 = Intent(applicationContext, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK finishes the activities in the existing task, so
            // MainActivity becomes its root and back cannot return here.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent1.putExtras(extras)
            startActivity(intent1)
        } else if (type == ActivityType.CREATE_ACCOUNT_FOR_SUBSCRIPTION) {
            val extras = Bundle()
            extras.putBoolean("SubscriptionSku", true)
            extras.putSerializable("PLAN_SKU", intent!!.getSerializableExtra("PLAN_SKU"))
            act
            val intent1 = Intent(applicationContext, MainActivity::class.java)
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent1.putExtras(extras)
            startActivity(intent1)
        } else {
            setFragment(fragment = AccountCreatedFragment.newInstance(), tag = "ACCOUNT_CREATED_FRAG")
        }
    }

    private fun setAccountErrorFragment(error: AccountErrorFragment.ErrorType, email: String) {
        // Error screens are pushed with title 0, so they repeat the title of the screen beneath
        // them.
        setFragment(fragment = AccountErrorFragment.newInstance(error, email), tag = "ACCOUNT_ERROR_FRAG", addToBackStack = true)
    }

    override fun onAccountPending(email: String) {
        setAccountErrorFragment(AccountErrorFragment.ErrorType.PENDING, email)
    }

    override fun onAccountExpired(email: String) {
        setAccountErrorFragment(AccountErrorFragment.ErrorType.EXPIRED, email)
    }

    override fun onPasswordReset() {
        setFragment(fragment = PasswordResetFragment.newInstance(), tag = "PASSWORD_RESET_FRAG", addToBackStack = true)
    }

    /**
     * With the overlay hidden, the system back pops one fragment entry, or finishes the activity
     * when none remain. The title stack is then popped and the new top title applied. For [login,
     * forgot], this leaves [login] with the login title shown.
     */
    override fun onBackPressed() {
        if (isLoading()) {
            stopLoading()
        } else {
            super.onBackPressed()

            if (!titleBackStack.empty()) {
                titleBackStack.pop()
                if (!titleBackStack.empty()) {
                    setTitle(titleBackStack.peek())
                }
            }
        }
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun authFinished() {
        // playerLimiter is only notified when non-null.
        playerLimiter?.onLoginLogout()
        val extras2 = Bundle()
        // Only the coupon and subscription entry types add extras. Login, logout and plain account
        // creation start MainActivity with an empty bundle.
        val type = intent?.extras?.get("ARG_ACTIVITY_TYPE")
        if (type == ActivityType.CREATE_ACCOUNT_FOR_COUPON) {
            extras2.putBoolean("CouponCode", true)
            extras2.putParcelable("CARRIER", intent!!.getParcelableExtra("CARRIER"))
        }
        val type2 = intent?.extras?.get("ARG_ACTIVITY_TYPE")
        if (type2 == ActivityType.CREATE_ACCOUNT_FOR_SUBSCRIPTION) {
            extras2.putBoolean("SubscriptionSku", true)
            extras2.putSerializable("PLAN_SKU", intent!!.getSerializableExtra("PLAN_SKU"))
        }
        act
        val intent2 = Intent(applicationContext, MainActivity::class.java)
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent2.putExtras(extras2)
        startActivity(intent2)
    }

    /**
     * Enum constants are Serializable, which lets the type travel as an intent extra and be
     * compared by equality in onCreate.
     */
    private enum class ActivityType {
        CREATE_ACCOUNT,
        CREATE_ACCOUNT_FOR_COUPON,
        CREATE_ACCOUNT_FOR_SUBSCRIPTION,
        LOGIN,
        LOGOUT
    }

    companion object {
        private fun getIntent(context: Context, type: ActivityType): Intent {
            // Every start method builds its intent here, so each launch carries ARG_ACTIVITY_TYPE.
            return Intent(context, IdentificationActivity::class.java).putExtra("ARG_ACTIVITY_TYPE", type)
        }

        fun startForLogin(context: Context) {
            context.startActivity(getIntent(context, ActivityType.LOGIN))
        }

        fun startForCreateAccount(context: Context) {
            context.startActivity(getIntent(context, ActivityType.CREATE_ACCOUNT))
        }

        fun startCreateAccountForSubscriptionByCoupon(context: Context, couponStatus: CouponStatus) {
            val intent = getIntent(context, ActivityType.CREATE_ACCOUNT_FOR_COUPON)
            // The status is read back with getParcelableExtra in onAccountCreated and
            // authFinished.
            intent.putExtra("CARRIER", couponStatus)
            context.startActivity(intent)
        }

        fun startCreateAccountForSubscription(context: Context, planSku: String) {
            val intent = getIntent(context, ActivityType.CREATE_ACCOUNT_FOR_SUBSCRIPTION)
            // The SKU string is read back with getSerializableExtra when the flow completes.
            intent.putExtra("PLAN_SKU", planSku)
            context.startActivity(intent)
        }

        fun startForLogout(context: Context) {
            context.startActivity(getIntent(context, ActivityType.LOGOUT))
        }
    }
}
