/*
 * Base for subscription screens that post events on the default EventBus. Subclasses build the
 * event for each action, while the base posts SHOW on resume and DISMISS on back or the toolbar
 * home button. After any event is posted, shouldTrackEvent stops SHOW from being sent on later
 * resumes. The flag survives recreation through the saved state bundle.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.os.Bundle
import android.view.MenuItem

import fm.superplayer.jukebot.current.model.DismissableEvent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.presentation.base.BaseActivity

import org.greenrobot.eventbus.EventBus

abstract class TrackableSubscriptionActivity : BaseActivity() {

    companion object {
        private const val KEY_SHOULD_TRACK_EVENT = "should_track_event_tag"
    }

    /**
     * Starts true so the first resume posts SHOW.
     */
    private var shouldTrackEvent = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The result still comes from super, so this only adds tracking to the home button's
            // usual handling.
            trackEvent(EventAction.DISMISS)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (shouldTrackEvent) {
            trackEvent(EventAction.SHOW)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOULD_TRACK_EVENT, shouldTrackEvent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to true when the key is absent.
        shouldTrackEvent = savedInstanceState.getBoolean((KEY_SHOULD_TRACK_EVENT), true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent(EventAction.DISMISS)
    }

    /**
     * If createEvent returns null, nothing is posted and the flag is left alone, so SHOW can still
     * fire on a later resume.
     */
    fun trackEvent(action: EventAction) {
        val dismissableEvent = createEvent(action)
        dismissableEvent?.let {
            EventBus.getDefault().post(it)
            shouldTrackEvent = false
        }
    }

    abstract fun createEvent(action: EventAction): DismissableEvent?
}
