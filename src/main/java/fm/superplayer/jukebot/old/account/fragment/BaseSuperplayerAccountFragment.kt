/*
 * Base for account forms with an email and a password field: ButterKnife binds the four views, and
 * subclasses supply the validity rules and error string ids. onSubscribable turns each field's
 * text changes into validity booleans that set or clear the error on that field's layout.
 * setupFields prefills the email and places focus before forcing the keyboard open.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.widget.TextView
import butterknife.BindView
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.textChanges
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.clearError
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.setError
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.extension.debounceIfFalse
import fm.superplayer.jukebot.old.jukebot.utils.KeyboardUtils
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.act
import rx.Observable

abstract class BaseSuperplayerAccountFragment : BaseIdentificationFragment() {

    @BindView(R.id.email_layout)
    lateinit var emailInputLayout: TextInputLayout
    @BindView(R.id.email)
    lateinit var emailView: TextView
    @BindView(R.id.password_layout)
    lateinit var passwordInputLayout: TextInputLayout
    @BindView(R.id.password)
    lateinit var passwordView: TextView

    /**
     * Not assigned here; reading it before a subclass or injector sets it throws, as with any
     * lateinit.
     */
    lateinit var accountProvider: AccountRepository

    abstract fun getEmailErrorId(): Int

    abstract fun getPasswordErrorId(): Int

    abstract fun isEmailValid(text: CharSequence): Boolean

    abstract fun isPasswordValid(text: CharSequence): Boolean

    /**
     * Read live from the view on each access, so callers always get the current field content.
     */
    protected val emailText: String
        get() = emailView.text.toString()

    protected val passwordText: String
        get() = passwordView.text.toString()

    /**
     * Leading empty emissions are skipped, so an untouched empty field is never flagged; once any
     * text appears, every later edit, including clearing it back to empty, goes through
     * isEmailValid.
     */
    protected val emailObservable: Observable<Boolean>
        get() = emailView.textChanges()
                .skipWhile { it.isEmpty() }
                .map { isEmailValid(it) }

    /**
     * Same pipeline as emailObservable, but for the password field and isPasswordValid.
     */
    protected val passwordObservable: Observable<Boolean>
        get() = passwordView.textChanges()
                .skipWhile { it.isEmpty() }
                .map { isPasswordValid(it) }

    override fun onSubscribable() {
        // distinctUntilChanged means the layout is only touched when validity flips: true, true,
        // false yields one clearError then one setError. observeOnMainThread keeps these view
        // updates on the UI thread.
        addSubscription(emailObservable
                .debounceIfFalse(2, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOnMainThread()
                .subscribe {
                    if (it) emailInputLayout.clearError() else emailInputLayout.setError(getEmailErrorId())
                })
        addSubscription(passwordObservable
                .debounceIfFalse(2, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOnMainThread()
                .subscribe {
                    if (it) passwordInputLayout.clearError() else passwordInputLayout.setError(getPasswordErrorId())
                })
    }

    /**
     * With a known email only the password is missing, so focus goes there; otherwise focus starts
     * on the email. In both cases the keyboard is forced open on the host activity.
     */
    protected fun setupFields(email: String) {
        if (email.isNotEmpty()) {
            emailView.setText(email)
            passwordView.requestFocus()
        } else emailView.requestFocus()
        KeyboardUtils.forceShowKeyboard(act)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
