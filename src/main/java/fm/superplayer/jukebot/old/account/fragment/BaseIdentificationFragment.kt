/*
 * Base for the account fragments. It binds the host as an AccountFragmentListener on attach and
 * forwards loading, back and finish events to it. The listener is cleared on detach, so after that
 * every forwarding helper does nothing.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context

import com.facebook.AccessToken
import com.facebook.login.LoginManager

import fm.superplayer.jukebot.old.account.interfaces.AccountFragmentListener
import fm.superplayer.jukebot.old.core.fragment.SubscribedFragment
import fm.superplayer.jukebot.old.jukebot.utils.KeyboardUtils

import org.jetbrains.anko.act

abstract class BaseIdentificationFragment : SubscribedFragment() {

    private var listener: AccountFragmentListener? = null

    protected fun getListener() = listener

    override fun onAttachContext(context: Context) {
        try {
            // A host that does not implement the interface fails fast, with a message that names
            // the activity.
            listener = context as AccountFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement AccountFragmentListener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    protected fun startLoading(stringRes: Int) {
        listener?.startLoading(stringRes)

        // The keyboard is hidden whenever loading starts; view can be null here, in which case a
        // null token is passed.
        KeyboardUtils.forceHideKeyboard(act, view?.windowToken)
    }

    protected fun stopLoading() {
        listener?.stopLoading()
    }

    protected fun goBack() {
        listener?.goBack()
    }

    protected fun finish() {
        listener?.authFinished()
    }

    protected fun facebookLogout() {
        // logOut is only called when a current access token exists.
        AccessToken.getCurrentAccessToken()?.also {
            LoginManager.getInstance().logOut()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
