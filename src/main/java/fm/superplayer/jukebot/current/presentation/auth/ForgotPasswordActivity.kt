/*
 * Screen where a user asks for a password reset by email. onCreate prefills the email field from
 * the launching intent and sends the field's text to the presenter when the send button is tapped.
 * The presenter then calls the four state methods, which switch the progress bar and the success
 * message on and off; the error path also shows a long toast. The start function in the companion
 * puts the email under the same key that onCreate reads.
 */
package fm.superplayer.jukebot.current.presentation.auth

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.current.utils.extensions.setToolbar

import org.jetbrains.anko.act
import org.jetbrains.anko.longToast
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

@Suppress("DEPRECATION")
class ForgotPasswordActivity : MvpActivity<ForgotPasswordPresenter>(), ForgotPasswordView {

    override var presenter: ForgotPasswordPresenter? = null

    /**
     * The lazy views are looked up on first use, so they only resolve after setContentView has run
     * in onCreate.
     */
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    private val emailEditText by lazy { findViewById<EditText>(R.id.email_edittext) }

    private val successTextView by lazy { findViewById<TextView>(R.id.password_sent_success_text_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar, true)

        // With no extra, getStringExtra gives null and the field starts empty.
        emailEditText.setText(intent?.getStringExtra(EMAIL_KEY))

        findViewById<View>(R.id.send_email_button).onClick {
            // If no presenter was injected, the tap does nothing.
            presenter?.onClick(emailEditText.getString())
        }
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun showErrorState() {
        act.longToast(R.string.account_generic_error)
        // Hiding the message stops an earlier success text from staying visible next to the error
        // toast.
        successTextView.visibility = View.GONE
    }

    override fun showSuccessState() {
        successTextView.visibility = View.VISIBLE
    }

    override fun showLoadingState() {
        progressBar.visibility = View.VISIBLE
        // A new request clears any earlier success message, so a retry starts from a blank state.
        successTextView.visibility = View.GONE
    }

    override fun hideLoadingState() {
        progressBar.visibility = View.GONE
    }

    companion object {

        fun start(activity: Activity, email: String) =
            activity.startActivity<ForgotPasswordActivity>(
                EMAIL_KEY to email
            )

        /**
         * This key links start and onCreate; both must use the same string.
         */
        private const val EMAIL_KEY = "email_key"
    }

}
