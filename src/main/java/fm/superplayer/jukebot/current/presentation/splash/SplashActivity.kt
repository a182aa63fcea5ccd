/*
 * Splash host activity. It injects dependencies, tells the application it was created and posts a
 * creation event on the default EventBus. It then places the fragment supplied by splashProvider
 * into the spfragment container.
 */
package fm.superplayer.jukebot.current.presentation.splash

import android.os.Bundle

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.base.BaseActivity
import fm.superplayer.jukebot.old.metrics.events.lifecycle.SplashActivityCreatedEvent
import fm.superplayer.jukebot.shared.SplashProvider

import org.greenrobot.eventbus.EventBus

class SplashActivity : BaseActivity() {
    lateinit var splashProvider: SplashProvider
    lateinit var component: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        whiteStatusBar = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Injection fills the lateinit splashProvider, so it must run before
        // splashProvider.provide below, or that access throws.
        component = ActivityComponent.init(this).apply { inject(this@SplashActivity) }
        superplayerApplication.onActivityCreated(this)
        EventBus.getDefault().post(SplashActivityCreatedEvent())
        val superPlayerFragment = splashProvider.provide()
        superPlayerFragment.arguments = savedInstanceState
        // On re-creation the framework restores the fragment added earlier, so adding only on the
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.spfragment, superPlayerFragment, "tag").commit()
        }
    }
}
