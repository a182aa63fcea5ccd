/*
 * Covers the install registered by the first init, profile updates and the alive heartbeat.
 * HermesJobs has already called start, so each test begins with one install done and its success
 * response kept in run.installed.
 */
package com.drabeza.hermes.sdk

import com.drabeza.hermes.sdk.HermesRun.Companion.APP_ID
import com.drabeza.hermes.sdk.HermesRun.Companion.PHONE
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.enums.EventsEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J1 init and install, J2 profile update, J3 heartbeat. */
class HermesInstallTest : HermesJobs() {

    @Test
    fun initRegistersTheInstallOnceAndBroadcastsIt() {
        val id = run.installed!!.userId
        assertEquals(id, run.userId)
        assertEquals("default", sdk.getScenarioV2(app).name)
        // The install success is broadcast under an action prefixed by the app's package name;
        // single fails if it went out more than once.
        val broadcast = shadowOf(app).broadcastIntents.single { it.action == app.packageName + ".HERMES_INSTALL_SUCCESS" }
        assertEquals(id, broadcast.getStringExtra("userId"))
        // A second init keeps the same userId, so it does not register a new install.
        run.init()
        assertEquals(id, run.userId)
        assertEquals(PHONE, sdk.getUser(app)!!.msisdn)
    }

    @Test
    fun theProfileIsUpdatedAtMostEveryThreeHoursUnlessForcedAndQueuedWhenOffline() {
        run.init(facebookId = "fb-1")
        assertEquals("fb-1", sdk.getUser(app)!!.facebookId)
        // Calling init again right away leaves the stored profile with fb-1; the new facebookId is
        // not sent.
        run.init(facebookId = "fb-2")
        assertEquals("fb-1", sdk.getUser(app)!!.facebookId)
        val outcome = Outcome()
        // Calling updatePost directly, with the device's MID, sends the update regardless of that
        // interval.
        join { sdk.updatePost(app, null, sdk.getMID(app), null, "fb-3", outcome) }
        assertEquals("success", outcome.said)
        assertEquals("fb-3", sdk.getUser(app)!!.facebookId)
        // Offline, the update is buffered as an UPDATE event instead.
        run.offline { join { sdk.updatePost(app, null, null, null, "fb-4") } }
        assertEquals(1, sdk.getUnregisteredEventsCount(app, EventsEnum.UPDATE))
    }

    @Test
    fun aliveReachesTheServerAndItsSandbox() {
        val outcome = Outcome()
        val sandbox = Outcome()
        join { sdk.alive(app, outcome) }
        join { sdk.alive(app, APP_ID, true, sandbox) }
        assertEquals("success" to "success", outcome.said to sandbox.said)
        // Both calls post an ALIVE event with the same application id; the second goes through the
        // overload that takes the id and true.
        assertEquals(2, run.events("/event").count { it["event_type"] == "ALIVE" && it["application_id"] == APP_ID })
    }
}
