/*
 * Checks sessions, the usage tracker and custom events. Session starts and tracker posts finish
 * asynchronously, so those tests await counts instead of using join. synchronizedBroadcasts counts
 * scenario-synced broadcasts, whose action ends with APP_ID with its hyphens turned into
 * underscores, hermes_app_1.
 */
package com.drabeza.hermes.sdk

import android.app.Activity
import com.drabeza.hermes.sdk.HermesRun.Companion.APP_ID
import com.drabeza.hermes.sdk.HermesRun.Companion.await
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J4 session start and stop, J5 the usage tracker, J6 custom events. */
class HermesTrackingTest : HermesJobs() {

    private fun synchronizedBroadcasts() =
        shadowOf(app).broadcastIntents.count { it.action == "com.drabeza.hermes.sdk.intent.SCENARIO_SYNCHRONIZED." + APP_ID.replace('-', '_') }

    @Test
    fun aSessionOpensOnceInFiveMinutesAndSyncsTheScenario() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        sdk.startSession(activity)
        await { synchronizedBroadcasts() == 1 }
        assertEquals("initialize", run.events("/open").single()["extra"])
        // A stop and a restart right away sync the scenario again but post no second open.
        sdk.stopSession(activity)
        sdk.startSession(activity)
        await { synchronizedBroadcasts() == 2 }
        assertEquals(1, run.events("/open").size)
        // By the end, the tracker has posted two events.
        await { run.events("/api/tracker/event/live/v2").size == 2 }
    }

    @Test
    fun theTrackerPostsEachEventWithItsSequence() {
        sdk.logEvent(app)
        sdk.logEvent(app)
        await { run.events("/api/tracker/event/live/v2").size == 2 }
        val posts = run.events("/api/tracker/event/live/v2").map { it["request"]!! }
        // Sequences start at 0 because processStart resets the tracker's counter before each run,
        // and the second post carries 1; the post itself is the message shown on failure.
        assertTrue(posts[0], posts[0].contains("\"seqs\":[0]"))
        assertTrue(posts[1], posts[1].contains("\"seqs\":[1]"))
    }

    @Test
    fun aCustomEventReachesTheServer() {
        join { sdk.trackEvent(app, "{\"screen\":\"home\"}") }
        // trackEvent sends its JSON unchanged as event_data, under the event type UNKNONW.
        val event = run.events("/event").single { it["event_type"] == "UNKNONW" }
        assertEquals("{\"screen\":\"home\"}", event["event_data"])
    }
}
