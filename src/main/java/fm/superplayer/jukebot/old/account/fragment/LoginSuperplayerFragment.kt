/*
 * Login screen that takes an email and password, enables the login button only while both fields
 * pass validation, and sends them to the account repository. onSubscribable turns the base class's
 * per-field validity streams into the button's enabled state. login() starts the request: a
 * non-null account ends authentication through the listener, while errors are sorted into listener
 * navigation or toasts by the error handler and checkError. The login request is kept apart from
 * the other subscriptions so onDestroyView can cancel one still running.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.logD
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.extension.onAPIErrorResumeNull

import org.jetbrains.anko.act

import rx.Observable
import rx.Subscription

class LoginSuperplayerFragment : BaseSuperplayerAccountFragment() {

    companion object {

        private const val ARG_EMAIL = "ARG_EMAIL"

        /**
         * The email is optional: a null email leaves the argument out, and onViewCreated then
         * reads it as an empty string.
         */
        fun newInstance(email: String?): LoginSuperplayerFragment {
            val fragment = LoginSuperplayerFragment()
            val args = Bundle()
            email?.let { args.putString(ARG_EMAIL, it) }
            fragment.arguments = args
            return fragment
        }

    }

    @BindView(R.id.nav_create_account) lateinit var navigateView: TextView
    @BindView(R.id.forgot_password) lateinit var forgotPassword: View
    @BindView(R.id.login) lateinit var loginButton: View

    /**
     * Each login() call replaces this reference, and onDestroyView unsubscribes whatever it holds.
     */
    private var loginSubscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_superplayer, container, false).apply {
            ButterKnife.bind(this@LoginSuperplayerFragment, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = arguments?.getString(ARG_EMAIL) ?: ""
        setupFields(email)

        forgotPassword.setOnClickListener {
            // Passes the current contents of the email field to the listener, which may be empty.
            getListener()?.navigateToForgotPassword(emailText)
        }

        loginButton.setOnClickListener {
            login()
        }

        // The keyboard's Done action runs the same login as the button; returning true consumes
        // that action, and any other action returns false so default handling still applies.
        passwordView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                true
            } else {
                false
            }
        }

        navigateView.setOnClickListener {
            getListener()?.navigateToCreateAccount()
        }

    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        // Dependency injection into this fragment runs when it attaches, after the base class's
        // attach logic.
        FragmentComponent.init(this).inject(this)
    }

    override fun getEmailErrorId(): Int {
        return R.string.login_email_error
    }

    override fun getPasswordErrorId(): Int {
        return R.string.login_password_error
    }

    override fun isEmailValid(email: CharSequence): Boolean {

        // Login only requires a non-empty value: "a" passes and "" fails, and no format check is
        // made here.
        return email.isNotEmpty()
    }

    override fun isPasswordValid(password: CharSequence): Boolean {

        return password.isNotEmpty()
    }

    override fun onDestroyView() {
        loginSubscription?.unsubscribe()
        loginSubscription = null
        super.onDestroyView()
    }

    override fun onSubscribable() {
        super.onSubscribable()
        // combineLatest emits nothing until each source has emitted once, so seeding both with
        // false starts the button disabled. For example, email true and password false gives
        // false; once the password also emits true, the result is true.
        val emailObs = emailObservable.startWith(false)
        val passwordObs = passwordObservable.startWith(false)

        // distinctUntilChanged drops repeated values, so the button state is set only when
        // validity actually flips.
        val enabledObs = Observable.combineLatest(emailObs, passwordObs) {
            emailEnabled: Boolean, passwordEnabled: Boolean -> emailEnabled && passwordEnabled
        }.distinctUntilChanged()

        // Registered through addSubscription, unlike loginSubscription.
        addSubscription(enabledObs.observeOnMainThread().subscribe { enabled ->
            loginButton.isEnabled = enabled
        })
    }

    private fun login() {
        startLoading(R.string.loading_login)
        loginSubscription = accountProvider.loginSuperplayer(emailText, passwordText)
                .observeOnMainThread()
                .onAPIErrorResumeNull { type, contents, e ->

                    when {
                        type != null -> checkError(type)
                        contents != null -> act?.let {
                            Toast.makeText(it, R.string.login_error, Toast.LENGTH_LONG).show()
                        }
                        else -> {
                            e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                            act?.let {
                                Toast.makeText(it, R.string.account_generic_error, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    stopLoading()
                }
                .subscribe { account: Account? ->
                    account?.let {
                        stopLoading()
                        logD("menu on finish $it ${it.isLoggedIn}")
                        getListener()?.authFinished()
                    }
                }
    }

    /**
     * The two listed type codes go to the listener with the current email, and their early returns
     * keep the toast from also showing. Any other type, including unknown ones, falls through to
     * the login_error toast.
     */
    private fun checkError(type: String) {
        when (type) {
            "AccountPendingActivation" -> {
                getListener()?.onAccountPending(emailText)
                return
            }
            "AccountConfirmationExpired" -> {
                getListener()?.onAccountExpired(emailText)
                return
            }
        }
        act?.let {
            Toast.makeText(it, R.string.login_error, Toast.LENGTH_LONG).show()
        }
    }


}
