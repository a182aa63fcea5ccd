/*
 * Marker event; the constructor takes an Activity but stores nothing.
 */
package fm.superplayer.jukebot.old.metrics.events.lifecycle;

import android.app.Activity;

public class ActivityStartedEvent {
    public ActivityStartedEvent(Activity activity){
    }
}
