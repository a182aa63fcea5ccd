/*
 * Lets the user request a password reset email. newInstance can preset the email through
 * ARG_EMAIL, and onViewCreated loads it into the field. Tapping the send button calls
 * AccountRepository.resetPassword with the field's text, then either notifies the listener or
 * shows a toast. One text-change stream from the email field drives both the input layout's error
 * message and the send button's enabled state. Views are bound in onCreateView, the repository is
 * injected in onAttachContext, and the pending reset subscription is cancelled in onDestroyView.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.utils.extensions.clearError
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.setError
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.extension.debounceIfFalse
import fm.superplayer.jukebot.old.jukebot.utils.KeyboardUtils

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.jetbrains.anko.act
import org.jetbrains.anko.onClick

import rx.Subscription

class ForgotPasswordFragment : BaseIdentificationFragment() {

    @Inject
    lateinit var accountProvider: AccountRepository

    @BindView(R.id.email_layout)
    lateinit var emailInputLayout: TextInputLayout

    @BindView(R.id.email)
    lateinit var emailView: TextView

    @BindView(R.id.send_email)
    lateinit var sendEmailButton: View

    private var resetSubscription: Subscription? = null

    companion object {

        const val ARG_EMAIL = "ARG_EMAIL"

        fun newInstance(email: String?): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()

            val args = Bundle()
            // A null email leaves the key out, and onViewCreated then falls back to "", which
            // makes setupEmail focus the empty field.
            email?.let { args.putString(ARG_EMAIL, it) }
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        ButterKnife.bind(this, view)

        return view
    }

    /**
     * Sets the email. If empty, the text field will request focus.
     * @param email An eventual email
     */
    protected fun setupEmail(email: String) {
        if (email.isNotEmpty()) {
            emailView.text = email
            KeyboardUtils.forceHideKeyboard(act, emailView.windowToken)
        } else {
            emailView.requestFocus()
            KeyboardUtils.forceShowKeyboard(act)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmail(arguments?.getString(ARG_EMAIL) ?: "")
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)

        FragmentComponent.init(this).inject(this)
    }

    override fun onResume() {
        super.onResume()

        // The email text is read when the button is tapped, not when the listener is set. Each
        // onResume installs the click listener again.
        sendEmailButton.onClick {
            startLoading(R.string.loading_send_email)
            // observeOnMainThread moves both callbacks onto the main thread, where stopLoading and
            // the Toast touch the UI. The subscription is kept so onDestroyView can cancel it.
            resetSubscription = accountProvider.resetPassword(emailView.text.toString()).observeOnMainThread().subscribe({
                stopLoading()
                getListener()?.onPasswordReset()
            }, {
                stopLoading()
                Toast.makeText(act, R.string.account_generic_error_password_reset, Toast.LENGTH_LONG).show()
            })
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops a reset result that arrives late from calling stopLoading or the
        // listener after the view is gone.
        resetSubscription?.unsubscribe()
        resetSubscription = null
        super.onDestroyView()
    }

    override fun onSubscribable() {
        // The initial empty text is skipped so no error shows before the user types
        val validEmailObservable = RxTextView.textChanges(emailView)
                .skipWhile { it.isEmpty() }
                .map { it.isNotEmpty() }

        // distinctUntilChanged keeps a run of equal validity values from setting or clearing the
        // error again. The error is shown or cleared only when validity flips.
        val emailCheckObs = validEmailObservable
                .debounceIfFalse(2, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOnMainThread()
                .subscribe {
                    if (it) {
                        emailInputLayout.clearError()
                    } else {
                        emailInputLayout.setError(R.string.forgot_password_email_error)
                    }
                }
        addSubscription(emailCheckObs)

        // This stream has no debounce, so the button is enabled as soon as the text turns
        // non-empty. Because of skipWhile, the button keeps its layout state until the first
        // character is typed.
        val formValidationObs = validEmailObservable
                .distinctUntilChanged()
                .observeOnMainThread()
                .subscribe {
                    sendEmailButton.isEnabled = it
                }
        addSubscription(formValidationObs)
    }

}
