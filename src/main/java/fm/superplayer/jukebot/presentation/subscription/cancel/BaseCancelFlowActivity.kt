/*
 * Base screen for the subscription cancellation flow: it sets up the shared one-fragment layout
 * and picks a title from the flow type. cancelSubscription then loads the account and, depending
 * on the subscription's integrator, either shows a dialog or runs onCancel. onCancel calls the
 * cancel use case behind a loading dialog, reloads the account to post an unsubscribe event, and
 * shows the success dialog. Each dialog kind is looked up by tag before it is shown, so a repeated
 * request is ignored while one is present.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.cancellationFlow.CanceledBlockFragment
import fm.superplayer.jukebot.old.cancellationFlow.OnFragmentSubInfoListener
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.UnsubscriptionCompletedEvent
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.NotCanceledIOSBlockFragment

import org.greenrobot.eventbus.EventBus

abstract class BaseCancelFlowActivity : BaseActivity(), OnFragmentSubInfoListener, CanceledBlockFragment.OnCancellationSuccessCallback  {

    /**
     * The Google Wallet, Mozca and success dialogs all share this tag and the
     * CanceledBlockFragment type, so while any one of them is present the others are skipped.
     */
    private val TAG_FRAGMENT_CANCELED = "TAG_FRAGMENT_CANCELED"
    private val TAG_FRAGMENT_NOT_CANCELED = "TAG_FRAGMENT_NOT_CANCELED"

    /**
     * Set by the injection call at the start of onCreate; reading any of these lateinit fields
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var cancelSubscriptionUseCase: CancelSubscriptionUseCase
    internal lateinit var accountRepository: AccountRepository
    internal lateinit var cancelFlowManager: CancelFlowManager
    /**
     * These views are looked up lazily, so their first access must come after setContentView.
     */
    private val loadingFragmentView: View by lazy { findViewById<View>(R.id.loadingView) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so the fields are set before the rest of start-up
        // reads them, including the title choice below.
        FlavorScreensComponent.init(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_fragment)


        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        loadingFragmentView.visibility = View.GONE

        // Any type other than the two named ones, LOW_USAGE included, falls through to the
        // low-usage title.
        when(cancelFlowManager.getType()){
            CancelFlowManager.Type.NO_ADVANTAGE -> setTitle(R.string.no_advantages_activity_title)
            CancelFlowManager.Type.OTHER_REASON -> setTitle(R.string.cancel_other_reason_activity_title)
            else -> setTitle(R.string.low_usage_activity_title)
        }
    }

    /**
     * On success, the account is reloaded, the unsubscribe event is posted if an account came
     * back, and the loading dialog gives way to the success dialog. On failure, the error is
     * recorded to Crashlytics, the loading dialog closes and a generic error toast appears; no
     * dialog is shown.
     */
    fun onCancel(){

        val message = getString(R.string.msg_canceling)
        startLoadingDialogFragment(message, true)

        cancelSubscriptionUseCase
            .cancel()
            .saveMainThread()
            .subscribe({

                //Refresh subscription info
                accountRepository.get().saveMainThread().subscribeOnce { account ->
                    if (account != null)
                        trackUnsubscribe (account)
                    // The loading dialog closes and the success dialog shows even when the
                    // reloaded account is null; only the tracking event is skipped.
                    stopLoadingDialogFragment()
                    showCancelSuccess()
                }
            },
                { throwable ->
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    stopLoadingDialogFragment()
                    Toast.makeText(applicationContext, getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()

            })
    }

    private fun trackUnsubscribe(account: Account) {
        val planName = account.currentPlan
        // Falls back to an empty string when the account has no subscription.
        var subscriptionId =  account.subscription?.plan ?: ""
        EventBus.getDefault().post(
            UnsubscriptionCompletedEvent(planName,
                subscriptionId))
    }

    fun onNotCanceledIOS(){
        val currentFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_NOT_CANCELED)

        // Returns early when the iOS dialog is already in the fragment manager under its tag, so a
        // repeated call does not add a second copy.
        if (currentFragment is NotCanceledIOSBlockFragment)
            return

        NotCanceledIOSBlockFragment.newInstance()
            .let { fragment ->
                if (canChangeFragments())
                {
                    // The dialog is shown only when canChangeFragments() allows it; otherwise the
                    // new instance is dropped and nothing appears.
                    fragment.show(supportFragmentManager, TAG_FRAGMENT_NOT_CANCELED)
                }
            }
    }

    fun onCanceledGoogleWallet(){
        val currentFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_CANCELED)

        if (currentFragment is CanceledBlockFragment)
            return

        // The flag pairs differ per caller: (true, false) here, (false, true) for Mozca and
        // (false, false) after a cancel done by onCancel. Their meaning is defined by
        // CanceledBlockFragment.
        CanceledBlockFragment.newInstance(true, false)
            .let { fragment ->
                if (canChangeFragments())
                {
                    fragment.show(supportFragmentManager, TAG_FRAGMENT_CANCELED)
                }
            }
    }

    fun onCanceledMozca(){
        val currentFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_CANCELED)

        if (currentFragment is CanceledBlockFragment)
            return

        CanceledBlockFragment.newInstance(false,true)
            .let { fragment ->
                if (canChangeFragments())
                {
                    fragment.show(supportFragmentManager, TAG_FRAGMENT_CANCELED)
                }
            }
    }

    private fun showCancelSuccess(){
        val currentFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_CANCELED)

        if (currentFragment is CanceledBlockFragment)
            return

        CanceledBlockFragment.newInstance(false, false)
            .let { fragment ->
                if (canChangeFragments())
                {
                    fragment.show(supportFragmentManager, TAG_FRAGMENT_CANCELED)
                }
            }
    }

    protected fun startMainActivity(){
        val intent = getMainActivityIntent()
        startActivity(intent)
    }

    private fun getMainActivityIntent(): Intent {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, which
        // includes this flow's screens. ARG_OPEN_IN_PLAYLISTS is always true on this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("ARG_OPEN_IN_PLAYLISTS", true)
        return intent
    }

    protected fun startMainActivityWithPlaylist(playlist: GenericPlaylist?){
        val intent = getMainActivityIntent()
        // A null playlist is still put under the key, as a null extra.
        intent.putExtra("ARG_START_PLAYLIST", playlist)
        startActivity(intent)
    }

    /**
     * Leaves the flow for MainActivity when the OK callback fires.
     */
    override fun onOkButtonClick() {
        startMainActivity()
    }

    protected fun cancelSubscription(){

        // A null account does nothing at all: no dialog is shown and no cancel call is made.
        accountRepository.get().observeOnMainThread().subscribeOnce { account ->

            if (account != null) {

                val integrator = account.subscription?.integrator
                // Defaults to true, so a missing subscription or a null integrator goes straight
                // to onCancel. For example, an Apple integrator shows the iOS dialog and sets
                // false, so onCancel is skipped. An integrator that matches none of the three
                // checks keeps true.
                var resultCancelSubscription = true

                when {

                    integrator != null -> {

                        resultCancelSubscription = (
                                when {
                                    // The checks run in order, so an integrator matching more than
                                    // one check takes the first branch that matches.
                                    integrator.isApple -> {
                                        onNotCanceledIOS()
                                        false
                                    }
                                    integrator.isGoogleWallet() -> {
                                        onCanceledGoogleWallet()
                                        false
                                    }
                                    integrator.isMozca() -> {
                                        onCanceledMozca()
                                        false
                                    }
                                    else -> true
                                })
                    }
                }

                if (resultCancelSubscription)
                    onCancel()
            }
        }

    }


}
