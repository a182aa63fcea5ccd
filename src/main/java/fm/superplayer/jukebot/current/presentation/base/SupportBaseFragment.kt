/*
 * Base fragment that routes both attach callbacks into one onAttachContext hook and tracks whether
 * it starts fresh or is recreated from saved state. Both onAttach overloads are final, so
 * subclasses can react to attachment only through onAttachContext.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import fm.superplayer.jukebot.current.SuperplayerApplication

open class SupportBaseFragment : Fragment() {
	companion object {
		private val RECREATION_SAVED_STATE_KEY = "fragment_recreation_state_key"
	}
	
	private val superplayerApplication by lazy {
		// Needs an attached activity; reading it before attach or after detach throws.
		activity!!.application as SuperplayerApplication
	}
	
	final override fun onAttach(context: Context) {
		super.onAttach(context)
		
		// When the host has an activity, the superclass calls the Activity overload, which already
		// calls onAttachContext; this check keeps it to one call.
		if (activity == null) {
			onAttachContext(context)
		}
	}
	
	final override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		
		onAttachContext(activity)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// True only without saved state, since saved state always stores false.
		firstStart = savedInstanceState?.getBoolean(RECREATION_SAVED_STATE_KEY, false) ?: true
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		
		outState.putBoolean(RECREATION_SAVED_STATE_KEY, false)
	}
	
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		
		firstStart = savedInstanceState?.getBoolean(RECREATION_SAVED_STATE_KEY, false) ?: true
	}
	
	open fun onAttachContext(context: Context) {
		// Subclasses must override this, because the default throws on every attach.
		throw NullPointerException()
	}
	
	private var firstStart = false
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
