/*
 * A fragment screen that creates an account from an email and password. Its create button is
 * enabled only while both fields validate, and the terms switch must be on before submitting. A
 * tap shows loading and calls the account provider; API errors go to a dialog offering login for
 * an existing account or to a generic toast. Success stops loading and notifies the listener, and
 * the pending request is cancelled in onDestroyView. Validation rules and error string ids come
 * from overrides of base class hooks.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.extension.onAPIErrorResumeNull

import org.jetbrains.anko.act

import rx.Observable
import rx.Subscription
import rx.functions.Func2

/**
 *
 * Create Account
 */
class CreateSuperplayerAccountFragment : BaseSuperplayerAccountFragment() {

    @BindView(R.id.create_account)
    lateinit var createAccountButton: View

    @BindView(R.id.terms)
    lateinit var terms: TextView

    @BindView(R.id.nav_login)
    lateinit var navigateView: TextView

    @BindView(R.id.agree_with_switch)
    lateinit var agreeWithSwitch: SwitchCompat

    /**
     * Holds the in-flight create request so onDestroyView can cancel it; each accepted tap
     * replaces it.
     */
    private var createAccountSubscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_superplayer_account, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * An "AccountAlreadyExists" type opens a dialog whose yes button passes the typed email to the
     * login-by-email navigation. Any other type shows a generic toast, and only while the fragment
     * is added, so nothing is shown after detach.
     */
    fun checkError(errorType: String) {
        when (errorType) {
            "AccountAlreadyExists" -> {
                val message =  AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                message.setTitle(R.string.attention)
                message.setMessage(R.string.account_already_exists_message)
                message.setPositiveButton(android.R.string.yes) { _, _ ->
                    getListener()?.navigateToSuperplayerLogin(emailText)
                }
                message.setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                message.create().show()
            }
            else -> {
                if (isAdded)
                    Toast.makeText(activity, R.string.account_generic_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun viewTerms() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(getString(R.string.terms_link))
        startActivity(i)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance omits the key for a null email, so a missing argument falls back to an empty
        // field.
        val email = arguments?.getString(ARG_EMAIL) ?: ""

        setupFields(email)
        terms.setOnClickListener { viewTerms() }

        navigateView.setOnClickListener { getListener()?.navigateToLogin() }

        createAccountButton.setOnClickListener {
            // The switch is checked only on tap and is not part of the button's enabled state, so
            // the button can be enabled with the switch off and the toast explains why.
            if (!agreeWithSwitch.isChecked) {
                Toast.makeText(act, getString(R.string.create_account_terms_error), Toast.LENGTH_SHORT).show()
            } else {
                startLoading(R.string.loading_create_account)

                // With a null error type, any throwable is recorded to Crashlytics and a generic
                // toast is shown; a named type goes to checkError. Loading stops on both error
                // paths. The success branch acts only on a non-null account.
                createAccountSubscription = accountProvider.createSuperplayerAccount(emailText, passwordText)
                        .observeOnMainThread()
                        .onAPIErrorResumeNull { errorType: String?, _: String?, throwable: Throwable? ->
                            when (errorType) {
                                null -> {
                                    throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                                    Toast.makeText(act, R.string.account_generic_error, Toast.LENGTH_LONG).show()
                                }
                                else -> checkError(errorType)
                            }
                            stopLoading()
                        }
                        .subscribe({ accountModel: Account? ->
                            if (accountModel != null) {
                                stopLoading()
                                getListener()?.onAccountCreated()
                            }
                        }) { throwable: Throwable ->
                            FirebaseCrashlytics.getInstance().recordException(throwable)
                        }
            }
        }
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        // Injection runs on attach, before onViewCreated uses the injected account provider.
        FragmentComponent.init(this).inject(this)
    }

    override fun isEmailValid(email: CharSequence): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun isPasswordValid(password: CharSequence): Boolean {
        // Length is the only rule: "abc12" fails and "abc123" passes.
        return password.length >= 6
    }

    override fun onSubscribable() {
        super.onSubscribable()

        // startWith(false) seeds both streams so combineLatest emits immediately and the button
        // starts disabled. For example, a valid email with a still-invalid password yields false.
        // distinctUntilChanged skips repeated states.
        val subscription = Observable.combineLatest(
                emailObservable.startWith(false),
                passwordObservable.startWith(false),
                Func2<Boolean, Boolean, Boolean> { emailValid, passwordValid -> emailValid && passwordValid }
        )
                .distinctUntilChanged()
                .observeOnMainThread()
                .subscribe { isLoginValid -> createAccountButton.isEnabled = isLoginValid }

        addSubscription(subscription)
    }

    override fun getEmailErrorId(): Int {
        return R.string.invalid_email_error
    }

    override fun getPasswordErrorId(): Int {
        return R.string.invalid_password_error
    }

    override fun onDestroyView() {
        // The request is cancelled before the views go away, so its callbacks cannot touch unbound
        // views.
        createAccountSubscription?.unsubscribe()
        createAccountSubscription = null
        super.onDestroyView()
    }

    companion object {

        private const val ARG_EMAIL = "ARG_EMAIL"

        fun newInstance(email: String?): CreateSuperplayerAccountFragment {

            val fragment = CreateSuperplayerAccountFragment()
            val args = Bundle()
            // A null email leaves the key absent, and onViewCreated then falls back to an empty
            // string.
            if (email != null) {
                args.putString(ARG_EMAIL, email)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
