/*
 * Shared view behaviour for auth screens, leaving the presenter type to subclasses. Loading is a
 * LoadingFragment placed in R.id.fragment_container and later removed by tag. Account and unknown
 * errors appear as snackbars, and an expired subscription moves to its own screen. Any subclass
 * layout must contain that container for loading to show.
 */
package fm.superplayer.jukebot.current.presentation.auth

import android.content.Intent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.LoadingFragment
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.presentation.subscription.SubscriptionExpiredActivity
import fm.superplayer.jukebot.current.utils.extensions.removeFragmentByTag
import fm.superplayer.jukebot.current.utils.extensions.replaceFragment
import fm.superplayer.jukebot.current.utils.extensions.snackbar

abstract class BaseAuthActivity<T : MvpPresenter<*>> : MvpActivity<T>(), BaseAuthView {
    companion object {
        /**
         * showLoading and hideLoading share this tag, so the second can find the fragment the
         * first added.
         */
        private const val LOADING_TAG = "loading_tag"
    }

    override fun showLoading() {
        replaceFragment(R.id.fragment_container, LoadingFragment.newInstance(R.string.loading_login), LOADING_TAG)
    }

    override fun hideLoading() {
        removeFragmentByTag(LOADING_TAG)
    }

    override fun showUnknownErrorState() {
        snackbar(R.string.msg_error_generic)
    }

    override fun showValidationEmailRequiredState() {
        snackbar(R.string.account_pending_desc)
    }


    override fun showSuspendedAccountState() {
        snackbar(R.string.message_error_suspended_accounnt)
    }

    override fun showExpiredSubscriptionState() {
        // NEW_TASK with CLEAR_TASK starts the expired-subscription screen in a fresh task,
        // dropping this auth screen and everything below it from the back stack.
        startActivity(Intent(applicationContext, SubscriptionExpiredActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }
}
