/*
 * Hosts the seven-day trial screen. It builds and injects the activity component before calling
 * super.onCreate, then adds a new TrialSevenDaysFragment to the container in the
 * activity_container layout.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.shared.TrialProvider

class TrialSubscriptionActivity() : AppCompatActivity() {

    lateinit var component: ActivityComponent
    lateinit var trialProvider: TrialProvider

    override fun onCreate(bundle: Bundle?) {
        component = ActivityComponent.init(this)
        component.inject(this)
        super.onCreate(bundle)
        setContentView(R.layout.activity_container)
        val fragment = TrialSevenDaysFragment()
        fragmentManager.beginTransaction().add(R.id.container, fragment, "tag").commit()
    }


}
