/*
 * Collects an email address, hands it to the injected EmailAuthPresenter on each button tap, and
 * renders the states the presenter reports. While a check runs, the field and button are disabled
 * and the progress bar is shown, and both outcomes re-enable them. Known and unknown emails both
 * open PasswordAuthActivity with the same email, differing only in the boolean flag, while an
 * email tied to Facebook gets a dialog instead.
 */
package fm.superplayer.jukebot.current.presentation.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.current.utils.extensions.setError
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import org.jetbrains.anko.enabled
import org.jetbrains.anko.onClick

class EmailAuthActivity : BaseAuthActivity<EmailAuthPresenter>(), EmailAuthView {
    override var presenter: EmailAuthPresenter? = null

    /**
     * Views are looked up lazily on first use, so they resolve only after setContentView in
     * onCreate has inflated the layout.
     */
    private val emailEditText: EditText by lazy { findViewById<EditText>(R.id.emailEditText) }
    private val button: Button by lazy { findViewById<Button>(R.id.emailButton) }
    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_auth)

        // The email is read at tap time; with no presenter injected the tap does nothing.
        button.onClick { presenter?.onClickAuth(emailEditText.getString()) }
    }

    override fun hideLoading() {
        progressBar.visibility = View.INVISIBLE
        emailEditText.enabled = true
        button.enabled = true
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        emailEditText.enabled = false
        button.enabled = false
    }

    override fun showLoginState() {
        // Passing false here and true in showCreateAccountState is the only difference between the
        // two paths.
        PasswordAuthActivity.start(this, emailEditText.getString(), false)
    }

    override fun showCreateAccountState() {
        PasswordAuthActivity.start(this, emailEditText.getString(), true)
    }

    override fun showInvalidEmailErrorState() {
        emailEditText.setError(R.string.invalid_email_error)
    }

    // EmailAuthPresenter never reports success: a known email goes on to the login state.
    override fun showSuccessState() {
    }

    override fun showLoginUsingFacebookState() {
        // Choosing login closes this screen via finish, while cancel leaves it open for another
        // email.
        ConfirmationDialog(
                context = this,
                positiveAction = ::finish,
                negativeAction = {},
                title = getString(R.string.title_error_used_email),
                description = getString(R.string.message_error_facebook_email_description),
                positiveBtnTxt = getString(R.string.login),
                negativeBtnTxt = getString(android.R.string.cancel)
        ).show()
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }
}
