/*
 * Base for splash fragments that leave the splash. A subclass passes goToApp a Completable; once
 * it completes, goToApp reads the cached account, starts the next screen and finishes the host
 * activity. Every subscription is collected in compositeSubscription, and onDestroy unsubscribes
 * it, so a pending transition is dropped when the fragment is destroyed. Failures in the chain go
 * to GoToAppErrorAction, which finishes the activity.
 */
package fm.superplayer.jukebot.current.presentation.splash

import android.content.Intent
import android.os.Bundle

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.current.presentation.base.BaseFragment
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import org.jetbrains.anko.act

import rx.Completable
import rx.subscriptions.CompositeSubscription

abstract class BaseSplashFragment : BaseFragment() {
    val compositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied to the host activity before super.onCreate, so it is in place
        // before this fragment's own creation runs.
        act.setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    /**
     * Once finishSplash completes, opens the main screen, or the app preview when the flavour
     * allows no anonymous use and the account is not logged in; the splash's extras go along.
     */
    fun goToApp(finishSplash: Completable) {
        val application = act.application as SuperplayerApplication
        // The account is read only after finishSplash completes, and the result is delivered on
        // the main thread. Adding the subscription lets onDestroy cancel it.
        compositeSubscription.add(finishSplash.andThen(application.accountCache!!.get()).observeOnMainThread().subscribe({ account ->
            val loginNeeded = application.flavorSetup?.authorization?.anonymousEnabled == false && account?.isLoggedIn != true
            startActivity(Intent(act, if (loginNeeded) PreviewAppActivity::class.java else MainActivity::class.java).putExtras(act.intent))
            // The splash is finished so that Back does not return to it.
            act.finish()
        }, GoToAppErrorAction<Any>(this)))
    }

    override fun onDestroy() {
        compositeSubscription.unsubscribe()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
