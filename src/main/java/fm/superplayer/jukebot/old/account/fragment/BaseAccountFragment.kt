/*
 * Drives two sign-in paths for an account screen. The phone path launches PhoneAuthActivity and
 * later reads an Account Kit result in onActivityResult. The Facebook path is an Rx chain that
 * runs from the login button callback, through a Graph "me" request, to
 * accountProvider.loginFacebook. onSubscribable wires both paths, and onActivityResult routes
 * results by request code, passing unmatched codes to the shared CallbackManager so the button's
 * callback fires. Success ends in the listener's authFinished; failures stop loading and show a
 * toast, and Facebook failures also log out.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.accountkit.Account as KitAccount
import com.facebook.accountkit.AccountKit
import com.facebook.accountkit.AccountKitCallback
import com.facebook.accountkit.AccountKitError
import com.facebook.accountkit.AccountKitLoginResult
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding.view.clicks

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.SocialAuthInfo
import fm.superplayer.jukebot.current.presentation.auth.PhoneAuthActivity
import fm.superplayer.jukebot.current.utils.logE
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.core.model.subscribeOnce

import org.jetbrains.anko.act
import org.json.JSONObject

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Basic layer for authentication fragments, handles facebook login and SMS login.
 */
abstract class BaseAccountFragment : BaseIdentificationFragment() {

    /**
     * Must be assigned before onSubscribable or an Account Kit success runs, because both read it.
     */
    lateinit var accountProvider: AccountRepository

    /**
     * Created once per fragment; the same instance is registered on the login button and fed from
     * onActivityResult, so Facebook results only arrive when both use it.
     */
    private var callbackManager: CallbackManager
    /**
     * Overwritten on every Facebook Graph response, including one parsed from a null JSON object.
     */
    private var lastFacebookInfo: FacebookInfo? = null

    init {
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Returns the current FirebaseAuth uid, which is null when no Firebase user is signed in; it
     * is sent as the token for the SMS login.
     */
    private fun getAccountKitToken(): String? {
        return FirebaseAuth.getInstance().uid
    }

    private val accountKitCallback = object : AccountKitCallback<KitAccount> {
        override fun onSuccess(account: KitAccount) {
            // A null uid aborts before any request and shows the failure toast.
            val token: String = getAccountKitToken() ?: run {
                onAccountKitLoginFailed(true)
                return
            }
            val phoneNumber = account.phoneNumber.rawPhoneNumber
            // Results are observed on the main thread because stopLoading and finish reach the
            // listener, which drives the UI.
            subscribeOnce(accountProvider.loginSMSProvider(account.id, token, phoneNumber).observeOnMainThread(), {
                stopLoading()
                finish()
            }, onError = { e ->
                e?.let {
                    // A null throwable is only left out of the crash report; the failure handling
                    // still runs.
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                onAccountKitLoginFailed()
            })
        }

        override fun onError(ex: AccountKitError) {
            onAccountKitLoginFailed()
        }
    }

    /**
     * display only controls the toast; isAdded is checked because act needs an attached activity.
     * Loading is stopped in every case.
     */
    private fun onAccountKitLoginFailed(display: Boolean) {
        if (display && isAdded) {
            Toast.makeText(act, R.string.account_kit_login_failed, Toast.LENGTH_LONG).show()
        }

        stopLoading()
    }

    private fun onAccountKitLoginFailed() {
        onAccountKitLoginFailed(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // 921 is the request code smsAuthButton uses to start PhoneAuthActivity; only result
            // code 41234 finishes, and any other result leaves the fragment as it is.
            921 -> {
                // from phone activity
                if (resultCode == 41234) {
                    finish()
                }
            }
            922 -> {
                // Null when the intent is null or the extra is missing.
                val result: AccountKitLoginResult? =
                    intent?.getParcelableExtra("account_kit_log_in_result")

                if (result != null && result.error == null) {
                    // A cancelled result without an error just stops loading, with no toast.
                    if (result.wasCancelled()) {
                        stopLoading()
                    } else {
                        startLoading(R.string.loading_login)
                        AccountKit.getCurrentAccount(accountKitCallback)
                    }
                } else {
                    // A missing result stops loading without a toast, while a result carrying an
                    // error shows one.
                    onAccountKitLoginFailed((result?.error) != null)
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Turns the button callback into a subject. Cancel is emitted as an error so that it goes
     * through the same doOnError and retry as a real failure. Each call registers a new callback
     * on the button.
     */
    private fun registerFacebookObservable(): Observable<LoginResult> {
        val subject = PublishSubject.create<LoginResult>()

        facebookButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                subject.onNext(result)
            }

            override fun onCancel() {
                subject.onError(IllegalStateException("request canceled"))
            }

            override fun onError(e: FacebookException) {
                subject.onError(e)
            }
        })

        return subject
    }

    /**
     * The subject emits the Graph response once and never completes. The response's error is not
     * inspected, so jsonObject may reach FacebookInfo as null.
     */
    private fun registerGraphObservable(token: AccessToken,
                                        params: Bundle): Observable<JSONObject> {
        val subject = PublishSubject.create<JSONObject>()
        val request = GraphRequest.newMeRequest(token, GraphRequest.GraphJSONObjectCallback
        { jsonObject, _ ->
            subject.onNext(jsonObject)
        })
        request.parameters = params
        request.executeAsync()
        return subject
    }

    /**
     * Simple class for facebook data storage.
     */
    private class FacebookInfo(val id: String?, val name: String?, val email: String?) {
        /**
         * getString throws JSONException when a key is absent, for example email after that
         * permission is declined; a null object gives all-null fields.
         */
        constructor(jsonObject: JSONObject?) : this(jsonObject?.getString("id"),
                jsonObject?.getString("name"),
                jsonObject?.getString("email"))
    }

    override fun onSubscribable() {

        // log out of facebook when no account is logged in
        addSubscription(subscribeOnce(accountProvider.get(), {
            // A null account counts as logged out.
            if (!(it?.isLoggedIn ?: false)) {
                facebookLogout()
            }
        }))

        addSubscription(smsAuthButton.clicks()
                .subscribe({
                    startActivityForResult(Intent(act, PhoneAuthActivity::class.java), 921)
                }))

        // Because of defer, every resubscription from retry() re-registers the button callback.
        // This keeps the button working after a cancel or failure, once doOnError has shown its
        // toast.
        addSubscription(Observable.defer { registerFacebookObservable() }
                .flatMap {
                    if (it?.accessToken != null) {
                        startLoading(R.string.loading_login)
                        val params = Bundle()
                        params.putString("fields", "name, email, birthday")
                        registerGraphObservable(it.accessToken, params)
                    } else {
                        Observable.error(null)
                    }
                }.flatMap {
                    // The token is taken from the SDK's current AccessToken, not from the
                    // LoginResult passed to the first flatMap.
                    val token = AccessToken.getCurrentAccessToken()

                    lastFacebookInfo = FacebookInfo(it)
                    var socialInfo = SocialAuthInfo(
                            lastFacebookInfo?.id as String,
                            lastFacebookInfo?.email as String,
                            lastFacebookInfo?.name as String,
                            token.token
                    )

                    accountProvider.loginFacebook(socialInfo)
                }.observeOnMainThread()
                .doOnNext {
                    stopLoading()
                    getListener()?.authFinished()
                }.doOnError {
                    // The declined permissions decide which toast is shown.
                    val accessToken = AccessToken.getCurrentAccessToken()
                    val array: Set<String>? = accessToken?.declinedPermissions

                    logE(throwable = it)
                    facebookLogout()
                    stopLoading()
                    if (array?.contains("email") == true) {
                        Toast.makeText(act, R.string.facebook_email_declined, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(act, R.string.facebook_login_error, Toast.LENGTH_LONG).show()
                    }
                }.retry()
                .subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the SDK deliver the login result to this fragment's onActivityResult, which
        // forwards it to callbackManager.
        facebookButton.setFragment(this)
        // Asks for email, which FacebookInfo reads with getString.
        facebookButton.setReadPermissions("public_profile", "email", "user_birthday")
    }

    protected abstract val facebookButton: LoginButton
    protected abstract val smsAuthButton: View

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
