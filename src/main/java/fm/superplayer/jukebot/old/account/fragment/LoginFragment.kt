/*
 * Login screen that offers Facebook, SMS, Superplayer and create-account options. ButterKnife
 * binds the views in onCreateView, including facebookButton and smsAuthButton, which override the
 * base class's properties. onSubscribable forwards clicks on the Superplayer login and
 * create-account buttons to the listener, and registers each subscription through addSubscription.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.facebook.login.widget.LoginButton
import com.jakewharton.rxbinding.view.clicks

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent

class LoginFragment : BaseAccountFragment() {

    @BindView(R.id.facebook_login)
    override lateinit var facebookButton: LoginButton

    @BindView(R.id.superplayer_login)
    lateinit var loginButton: View

    @BindView(R.id.nav_create_account)
    lateinit var navigateButton: View

    @BindView(R.id.account_kit_login)
    override lateinit var smsAuthButton: View

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_login, container, false).apply {
        // this@LoginFragment is the binding target. Inside apply, this is the inflated view that
        // is returned.
        ButterKnife.bind(this@LoginFragment, this)
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        FragmentComponent.init(this).inject(this)
    }

    override fun onSubscribable() {
        // Calling super first keeps whatever subscriptions the base class sets up alongside the
        // two added here.
        super.onSubscribable()

        val loginObs = loginButton.clicks()
                .subscribe {
                    // If getListener returns null, the click does nothing.
                    getListener()?.navigateToSuperplayerLogin()
                }
        addSubscription(loginObs)

        val createAccountObs = navigateButton.clicks()
                .subscribe {
                    getListener()?.navigateToCreateAccount()
                }
        addSubscription(createAccountObs)
    }

}
