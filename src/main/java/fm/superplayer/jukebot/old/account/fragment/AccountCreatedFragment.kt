/*
 * Shows the account-created screen. Tapping OK starts MainActivity as a fresh task, and the
 * existing activity stack is discarded. The OK view is bound in onCreateView, and its click stream
 * is registered through addSubscription in onSubscribable.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding.view.clicks

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import org.jetbrains.anko.act

/**
 * Fragment to be shown when the user created the account
 */
class AccountCreatedFragment : BaseIdentificationFragment() {

    companion object {
        fun newInstance(): AccountCreatedFragment = AccountCreatedFragment()
    }

    //region Attributes
    @BindView(R.id.ok) lateinit internal var okButton: View
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_account_created, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onSubscribable() {
        addSubscription(okButton
                .clicks()
                .subscribe {
                    // Reads the host activity once, so the context and the startActivity call use
                    // the same instance.
                    val act = act
                    val i = Intent(act.applicationContext, MainActivity::class.java)
                    // CLEAR_TASK takes effect only together with NEW_TASK; together they finish
                    // the current task, so back cannot return to the account screens.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    act.startActivity(i)
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
