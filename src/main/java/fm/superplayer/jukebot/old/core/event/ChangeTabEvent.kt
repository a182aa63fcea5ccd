/*
 * Declares an event type exposing a read-only, nullable metrics tab name property.
 */
package fm.superplayer.jukebot.old.core.event

import fm.superplayer.jukebot.old.metrics.MetricsHelper

class ChangeTabEvent {
    val tabName: MetricsHelper.TabName?
        get() = throw NullPointerException()

}
