/*
 * Adds the reason fragment supplied by each subclass to the container on top of the base
 * cancel-flow setup.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel

import android.os.Bundle

import androidx.fragment.app.Fragment

import fm.superplayer.jukebot.R

abstract class BaseCancelReasonActivity : BaseCancelFlowActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.beginTransaction()
            fragment.add(R.id.fl_container, getFragment())
            fragment.commit()
        }

    }

    abstract fun getFragment(): Fragment
}
