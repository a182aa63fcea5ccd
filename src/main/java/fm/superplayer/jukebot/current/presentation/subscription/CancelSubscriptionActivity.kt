/*
 * Screen for cancelling a subscription, acting as the view for CancelSubscriptionPresenter. The
 * confirm button opens a confirmation dialog, and Yes calls the presenter's onClickCancel. The
 * presenter then drives the screen through the four show*State methods. Those methods show or hide
 * the spfragment container with a loading fragment, a snackbar or a CanceledBlockFragment dialog.
 * The dialog's OK callback restarts the main screen in a fresh task.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.base.LoadingFragment
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.utils.extensions.containsFragmentByTag
import fm.superplayer.jukebot.current.utils.extensions.removeFragmentByTag
import fm.superplayer.jukebot.current.utils.extensions.replaceFragment
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.current.utils.extensions.showDialog
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.cancellationFlow.CanceledBlockFragment
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.presentation.subscription.CancelSubscriptionPresenter
import fm.superplayer.jukebot.presentation.subscription.CancelSubscriptionView

import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

/* Activity of subscription cancel module */
class CancelSubscriptionActivity : MvpActivity<CancelSubscriptionPresenter>(),
        CancelSubscriptionView, CanceledBlockFragment.OnCancellationSuccessCallback {
    /**
     * Lazy, so the lookup happens after setContentView in onCreate.
     */
    private val confirmCancelButton: Button by lazy { findViewById(R.id.cancel_subscription_confirm_button) as Button }
    private val closeCancelButton: Button by lazy { findViewById(R.id.cancel_subscription_close_button) as Button }
    /**
     * Null until injection; the ?. calls below are skipped while it is unset.
     */
    override var presenter: CancelSubscriptionPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_subscription)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setToolbar(toolbar, true)

        // Init listeners
        confirmCancelButton.onClick { openConfirmationDialog() }
        closeCancelButton.onClick { finish() }
    }

    private fun openConfirmationDialog() {
        val title = getString(R.string.confirm_cancel_subscription_title)
        val description = getString(R.string.confirm_cancel_subscription_title)
        val confirm = getString(R.string.yes)
        val reject = getString(R.string.no)

        // The reject action is empty, so only Yes reaches the presenter.
        ConfirmationDialog(this, { presenter?.onClickCancel() }, {}, title, description, confirm, reject).show()
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        // Passes MvpActivity's firstStart flag to the presenter along with this view.
        presenter?.onAttachView(this, firstStart)
    }

    override fun showLoadingState() {
        (findViewById(R.id.spfragment) as FrameLayout).visibility = View.VISIBLE
        replaceFragment(R.id.spfragment,
                LoadingFragment.newInstance(R.string.msg_canceling),
                LOADING_FRAGMENT_TAG
        )
    }

    override fun showSuccessState() {
        // Each non-loading state first clears the loading fragment and hides its container, so the
        // spinner never outlives the request.
        removeFragmentByTag(LOADING_FRAGMENT_TAG)
        (findViewById(R.id.spfragment) as FrameLayout).visibility = View.GONE
        // The tag check stops a second success dialog from stacking if this state is shown again
        // while the first is still present.
        if (!containsFragmentByTag(CANCEL_SUCCESS_FRAGMENT_TAG)) {
            showDialog(CanceledBlockFragment.newInstance(false, false), CANCEL_SUCCESS_FRAGMENT_TAG)
        }
    }

    override fun showErrorState() {
        removeFragmentByTag(LOADING_FRAGMENT_TAG)
        (findViewById(R.id.spfragment) as FrameLayout).visibility = View.GONE

        // The snackbar appears only after the loading overlay is gone, leaving the user on the
        // cancel screen to retry.
        snackbar(R.string.cancel_sure)
    }

    override fun showInitialState() {
        removeFragmentByTag(LOADING_FRAGMENT_TAG)
        (findViewById(R.id.spfragment) as FrameLayout).visibility = View.GONE
        // Also removes the success dialog, returning the screen to its state before cancelling.
        removeFragmentByTag(CANCEL_SUCCESS_FRAGMENT_TAG)
    }

    override fun onOkButtonClick() {
        val deleteIntent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, this screen included, so
        // MainActivity starts as the only activity.
        deleteIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        deleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(deleteIntent)
    }

    companion object {
        private const val LOADING_FRAGMENT_TAG = "loading_tag"
        private const val CANCEL_SUCCESS_FRAGMENT_TAG = "cancel_success_tag"

        /**
         * Entry point for other screens; it needs only a Context and passes no extras.
         */
        fun start(context: Context) {
            context.startActivity<CancelSubscriptionActivity>()
        }
    }
}
