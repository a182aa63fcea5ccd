/*
 * Logs the user out as soon as the fragment can subscribe, with a loading state shown meanwhile.
 * On success it also calls facebookLogout and relaunches MainActivity in a fresh task. On failure
 * it shows a generic error toast, stops loading and closes itself with finish().
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.content.Intent
import android.widget.Toast

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.utils.logD
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import javax.inject.Inject

import org.jetbrains.anko.act

class LogoutFragment : BaseIdentificationFragment() {

    companion object {

        fun newInstance(): LogoutFragment {
            val fragment = LogoutFragment()
            return fragment
        }

    }

    @Inject
    lateinit var accountProvider: AccountRepository

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        FragmentComponent.init(this).inject(this)
    }

    override fun onSubscribable() {
        super.onSubscribable()
        // Logout starts here with no user action, so showing this fragment is enough to trigger
        // it.
        startLoading(R.string.loading_logout)
        addSubscription(accountProvider.logout().observeOnMainThread()
                .subscribeOnce({ account ->
                    logD("on logout $account ${account?.isLoggedIn}")
                    facebookLogout()
                    stopLoading()
                    act?.apply {
                        // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK clears the
                        // existing task before MainActivity starts, so Back cannot return to
                        // screens opened before logout.
                        val intent = Intent(applicationContext, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }, {
                    // Error path: the toast is skipped if no activity is available, but loading
                    // still stops and the fragment still finishes.
                    act?.let {
                        Toast.makeText(it, R.string.account_generic_error, Toast.LENGTH_LONG).show()
                    }
                    stopLoading()
                    finish()
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
