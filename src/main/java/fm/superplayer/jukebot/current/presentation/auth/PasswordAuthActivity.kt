/*
 * Password step of email authentication: it either creates an account or signs in, chosen by a
 * boolean extra. onCreate injects dependencies, then runs one setup method that sets the texts and
 * visibility and stores the matching action in onClick. The button runs that action only when the
 * password passes the length check. Both actions call the auth use case and show the progress bar
 * when they subscribe. They end in onSuccess, which navigates through authNavigator, or in
 * onError, which shows a toast and finishes. All requests are held in requests and cleared in
 * onDestroy.
 */
package fm.superplayer.jukebot.current.presentation.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.presentation.base.BaseActivity
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.current.utils.extensions.setError
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.shared.AuthNavigator

import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

@Suppress("DEPRECATION")
class PasswordAuthActivity : BaseActivity() {

    /**
     * Defaults to false, so a missing extra opens the login variant.
     */
    private val isNewUser by lazy { intent.getBooleanExtra(NEW_USER_KEY, false) }

    private val email by lazy { intent.getStringExtra(EMAIL_KEY) }

    private val descriptionTextView by lazy { findViewById<TextView>(R.id.text) }

    private val passwordEditText by lazy { findViewById<EditText>(R.id.password_edittext) }

    private val forgotPasswordTextView by lazy { findViewById<TextView>(R.id.forgot_password_text_view) }

    private val button by lazy { findViewById<Button>(R.id.button) }

    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    private val termsLayout by lazy { findViewById<ConstraintLayout>(R.id.terms_layout) }

    @Inject lateinit var authUseCase: AuthUseCase
    @Inject lateinit var authNavigator: AuthNavigator

    /**
     * Either setup method assigns this before the button listener is attached, so it is always set
     * by the time of a tap.
     */
    private lateinit var onClick: () -> Unit

    private val requests = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the setup methods and clicks, which use authUseCase and
        // authNavigator.
        ActivityComponent.init(this).inject(this)
        setContentView(R.layout.activity_password_auth)

        if (isNewUser) {
            setupForCreateAccount()
        } else {
            setupForLogin()
        }

        button.onClick {
            val password = passwordEditText.getString()
            // Passwords need at least six characters after trimming
            if (password.trim().length > 5) {
                onClick()
            } else {
                passwordEditText.setError(R.string.invalid_password_error)
            }
        }
        findViewById<ImageButton>(R.id.back_button).onClick { finish() }
    }

    override fun onDestroy() {
        // Clearing unsubscribes pending requests, so their callbacks can no longer touch views or
        // navigate after destruction.
        requests.clear()
        super.onDestroy()
    }

    private fun setupForCreateAccount() {
        // The email fills the placeholder in the description template.
        descriptionTextView.text = getString(R.string.input_password_description).format(email)
        termsLayout.visibility = View.VISIBLE
        forgotPasswordTextView.visibility = View.GONE
        button.setText(R.string.create_account)
        onClick = { onClickCreateAccount() }
    }

    private fun onClickCreateAccount() {
        // The password is read at tap time, so the sign-up request uses the latest text in the
        // field.
        authUseCase.emailSignUp(email, passwordEditText.getString())
            .saveMainThread()
            .doOnSubscribe { progressBar.visibility = View.VISIBLE }
            .subscribe({ onSuccess(it) }, { onError(it) })
            .let { requests.add(it) }
    }

    private fun setupForLogin() {
        descriptionTextView.text = email
        termsLayout.visibility = View.GONE
        forgotPasswordTextView.visibility = View.VISIBLE
        button.setText(R.string.login)
        onClick = { onClickLogin() }

        // The link exists only in login mode and passes the current email so the reset screen
        // opens prefilled.
        forgotPasswordTextView.onClick { ForgotPasswordActivity.start(this, email) }
    }

    private fun onClickLogin() {
        authUseCase.emailSignIn(email, passwordEditText.getString())
            .saveMainThread()
            .doOnSubscribe { progressBar.visibility = View.VISIBLE }
            .subscribe({ onSuccess(it) }, { onError(it) })
            .let { requests.add(it) }
    }

    /**
     * The account is not used here; the progress bar is hidden before control passes to the
     * navigator.
     */
    private fun onSuccess(account: Account) {
        progressBar.visibility = View.INVISIBLE
        authNavigator.navigateToAuthSuccess()
    }

    private fun onError(throwable: Throwable) {
        progressBar.visibility = View.INVISIBLE
        logE("error on get account", throwable)
        toast(R.string.msg_error_generic)
        // Finishing after the toast returns the user to the previous screen, for both sign-up and
        // sign-in failures.
        finish()
    }

    lateinit var accountCache: SingleCache<Account>

    companion object {

        // The caller's intent extras are copied first and args are added last, so the email and
        // new-user values from args replace any extras with the same keys.
        fun start(activity: Activity, email: String, newUser: Boolean) {
            val args = Bundle()
            args.putString(EMAIL_KEY, email)
            args.putBoolean(NEW_USER_KEY, newUser)

            val intent = Intent(activity, PasswordAuthActivity::class.java)
            if (activity.intent != null) {
                intent.putExtras(activity.intent)
            }
            intent.putExtras(args)

            activity.startActivity(intent)
        }


        private const val EMAIL_KEY = "email_key"
        private const val NEW_USER_KEY = "new_user_key"
    }

}
