/*
 * Routes an incoming deep link: if the flavor's authorization allows anonymous use it dispatches
 * the intent at once, otherwise it reads the cached account and dispatches only for a logged-in
 * user. A missing, logged-out or unreadable account is sent to the splash screen as the root of a
 * cleared task. The activity finishes itself after dispatching or redirecting.
 */
package fm.superplayer.jukebot.current.presentation.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.injection.AppDeepLinkModuleLoader
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

import rx.functions.Action1

class DeepLinkActivity : AppCompatActivity() {

    lateinit var accountCache: SingleCache<Account>

    /**
     * When flavorSetup or its authorization is null, the anonymous shortcut is skipped and the
     * account check decides.
     */
    var flavorSetup: FlavorSetup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so accountCache and flavorSetup are set before the checks below
        // read them.
        ActivityComponent.init(this).inject(this)
        super.onCreate(savedInstanceState)

        val deepLinkDelegate = DeepLinkDelegate(AppDeepLinkModuleLoader())

        // If anonymous functionality is enabled, just dispatch the intent
        flavorSetup?.authorization?.let {
            if (it.anonymousEnabled) {
                deepLinkDelegate.dispatchFrom(this)
                finish()
                // Returning here keeps the account lookup from running and dispatching the intent
                // a second time.
                return
            }
        }

        // Otherwise, check user login
        accountCache.get()
                .saveMainThread()
                .subscribe(Action1 {
                    if (it != null) {
                        // Login available, dispatch
                        it.isLoggedIn?.let {
                            if (it) {
                                deepLinkDelegate.dispatchFrom(this@DeepLinkActivity)
                                finish()
                            } else {
                                // Login unavailable - redirect to splash
                                startAct<SplashActivity>()
                                finish()
                            }
                        }
                    } else {
                        // No account - redirect to splash
                        startAct<SplashActivity>()
                        finish()
                    }
                }, Action1 {
                    // A failed account read is handled like a missing account, so the user goes
                    // back to the splash screen.
                    startAct<SplashActivity>()
                    finish()
                })
    }

    // Starts the given activity as the root of a new task.
    private inline fun <reified T : Activity> startAct() {
        val intent = Intent(applicationContext, T::class.java)
        // CLEAR_TASK only works together with NEW_TASK; the pair removes every activity in the
        // task, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
