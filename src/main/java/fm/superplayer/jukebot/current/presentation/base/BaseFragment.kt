/*
 * Platform fragment base with the same pattern: both attach overloads feed a single
 * onAttachContext hook, and firstStart tells a fresh creation apart from one restored from saved
 * state.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Bundle

import fm.superplayer.jukebot.current.SuperplayerApplication

import org.jetbrains.anko.act

open class BaseFragment : Fragment() {

    private val superplayerApplication : SuperplayerApplication by lazy {
        // Resolved on first use from the host activity, so the fragment must be attached at that
        // moment.
        act.application as SuperplayerApplication
    }

    var firstStart = false
        private set

    open fun onAttachContext(context: Context) {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity == null) {
            onAttachContext(context)
        }
    }

    @Deprecated("")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachContext(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstStart = savedInstanceState?.getBoolean(FRAGMENT_RECREATION_STATE_KEY, false) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always false, so any bundle carrying this key marks a recreation.
        outState.putBoolean(FRAGMENT_RECREATION_STATE_KEY, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Overrides the value set in onCreate. Null saved state here counts as a first start.
        firstStart = savedInstanceState?.getBoolean(FRAGMENT_RECREATION_STATE_KEY, false) ?: true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val FRAGMENT_RECREATION_STATE_KEY = "fragment_recreation_state_key"
    }
}
