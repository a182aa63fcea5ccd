/*
 * Sign-in screen offering email, SMS and Facebook login. It forwards Facebook and phone results to
 * a FacebookAuthPresenter and renders the outcome states the presenter reports back. The email
 * button opens EmailAuthActivity carrying this screen's extras. The SMS button goes to the
 * presenter, which may call showRequireSmsAuthView to launch the Account Kit phone flow for a
 * result. onActivityResult routes request code 12 to the Account Kit handling and every other code
 * to the Facebook CallbackManager, so that manager must exist from onCreate on. Success navigation
 * goes through an AuthNavigator set from outside.
 */
package fm.superplayer.jukebot.current.presentation.auth

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.accountkit.AccountKitError
import com.facebook.accountkit.AccountKitLoginResult
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.shared.AuthNavigator
import org.jetbrains.anko.act
import org.jetbrains.anko.onClick

class AccessOptionsActivity : BaseAuthActivity<FacebookAuthPresenter>(), FacebookAndSmsAuthView {
    companion object {
        /**
         * Lets onActivityResult tell the Account Kit result apart from those meant for the
         * Facebook SDK.
         */
        private const val REQUEST_CODE_CUSTOM_SMS_AUTH = 12
    }

    /**
     * Lazy so the lookup happens after setContentView; touching it before then would fail the cast
     * on a null view.
     */
    private val loginButton: LoginButton by lazy { findViewById(R.id.login_button) as LoginButton }

    override var presenter: FacebookAuthPresenter? = null

    /**
     * Stays null until setAuthNavigator is called, and until then showSuccessState does nothing.
     */
    private var authNavigator: AuthNavigator? = null

    override fun showSuccessState() {
        authNavigator?.navigateToAuthSuccess()
    }

    override fun showInvalidFacebookInfoState() {
        snackbar(R.string.facebook_login_error)
    }

    override fun showRequireSmsAuthView() {
        // Phone login asking Account Kit for a token response, shown with the app name as its
        // title.
        val accountKitConfiguration = AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN)

        accountKitConfiguration.setTitleType(AccountKitActivity.TitleType.APP_NAME)
        val configuration = accountKitConfiguration.build()

        val intent = Intent(act, AccountKitActivity::class.java)
                .putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration)

        startActivityForResult(intent, REQUEST_CODE_CUSTOM_SMS_AUTH)
    }

    override fun showSmsAuthError() {
        snackbar(R.string.account_kit_login_failed)
    }

    /**
     * Created in onCreate; any non-SMS activity result reads it, so it must not be used before
     * onCreate.
     */
    lateinit var callbackManager: CallbackManager

    override fun assignDependencies() {
        ActivityComponent.init(this).let { it.inject(this) }
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_access_options)


        (findViewById(R.id.btn_email_auth) as ImageButton).onClick {
            val intent = Intent(this, EmailAuthActivity::class.java)

            // Forward the extras this screen was started with
            if (this@AccessOptionsActivity.intent != null) {
                intent.putExtras(this@AccessOptionsActivity.intent)
            }

            startActivity(intent)
        }


        (findViewById(R.id.btn_sms_auth) as ImageButton).onClick {
            presenter?.onClickSmsAuth()
        }

        callbackManager = CallbackManager.Factory.create()

        // Requests profile and email read access for the Facebook login.
        loginButton.setReadPermissions("public_profile", "email")

        val loginResultFacebookCallback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                if (loginResult != null) {
                    // Only a non-null result notifies the presenter, and the result object itself
                    // is not passed on.
                    presenter?.onReceiveFacebookAuthorization()

                } else {
                    snackbar(R.string.facebook_login_error)
                }
            }

            // Cancelling leaves the screen as it was, with no message.
            override fun onCancel() {

            }

            override fun onError(e: FacebookException?) {
                logE("error on facebook login", e)

                snackbar(R.string.facebook_login_error)
            }
        }

        loginButton.registerCallback(callbackManager, loginResultFacebookCallback)
    }


    override fun showLoading() {
        // Blocks a second Facebook login while the base class shows the loading fragment.
        loginButton.isEnabled = false

        super.showLoading()
    }

    override fun hideLoading() {
        loginButton.isEnabled = true

        super.hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_CUSTOM_SMS_AUTH) {
            val loginResult = data?.getParcelableExtra<AccountKitLoginResult>(AccountKitLoginResult.RESULT_KEY)
            val loginError: AccountKitError? = loginResult?.error

            // A returned error shows the failure message. A successful result goes on to the
            // presenter, while a cancelled flow or missing data, for example when the user backs
            // out, does nothing.
            if (loginError != null) {
                snackbar(R.string.account_kit_login_failed)
            } else {
                if (loginResult != null && !loginResult.wasCancelled()) {
                    // Reuses the SMS button's presenter entry, so the presenter decides the next
                    // step after phone login.
                    presenter?.onClickSmsAuth()
                }
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun setAuthNavigator(authNavigator: AuthNavigator?) {
        this.authNavigator = authNavigator
    }
}
