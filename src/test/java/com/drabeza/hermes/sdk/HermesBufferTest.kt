/*
 * Checks the SDK's buffer of events that could not reach the server. Each test builds its own
 * HermesRun instead of extending HermesJobs, so it can choose whether the first init itself
 * happens offline. An offline call leaves an event counted by type as unregistered. Either
 * registerSyncBufferEvents or a later init sends it and brings the count back to zero.
 */
package com.drabeza.hermes.sdk

import android.app.Application
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.enums.EventsEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J7 the offline event buffer: sent on request, and replayed at the next init. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HermesBufferTest {
    private val run = HermesRun()
    private val sdk get() = run.sdk

    @After
    fun stop() = run.stop()

    @Test
    fun feedbackGivenOfflineIsSentWhenTheBufferIsRegistered() {
        run.start()
        // join waits for the SDK's worker thread, so the feedback has been tried and buffered
        // before the count is read.
        run.offline { join { sdk.feedback(run.app, 5, 4, "ana@example.com", "great", null) } }
        assertEquals(1, sdk.getUnregisteredEventsCount(run.app, EventsEnum.FEEDBACK))
        assertTrue(run.events("/feedback").isEmpty())
        sdk.registerSyncBufferEvents(run.app, EventsEnum.FEEDBACK)
        assertEquals(0, sdk.getUnregisteredEventsCount(run.app, null))
        assertEquals("great", run.events("/feedback").single()["comment"])
    }

    @Test
    fun anInstallMadeOfflineIsReplayedOnceAtTheNextInit() {
        run.offline { run.start() }
        // With the server out of reach, the install listener's handleTry keeps this status and no
        // userId is stored in the prefs.
        assertEquals("HERMES_SERVER_EXCEPTION", run.installFailure)
        assertNull(run.userId)
        assertEquals(1, sdk.getUnregisteredEventsCount(run.app, EventsEnum.INSTALL))
        // A second init, now online, replays the buffered install; the userId stored afterwards is
        // the one in that install's success response.
        run.init()
        assertEquals(0, sdk.getUnregisteredEventsCount(run.app, null))
        assertEquals(run.installed!!.userId, run.userId)
    }

    @Test
    fun theCampaignOfAnInstallMadeOfflineReachesTheServerAsItWas() {
        // The campaign is written to the prefs before the offline start with useCampaign, so the
        // buffered install carries it. The check shows the text, apostrophe and space included,
        // comes back from the server unchanged.
        run.prefs.edit().putString("utm_campaign", "Mother's Day").commit()
        run.offline { run.start(useCampaign = true) }
        sdk.registerSyncBufferEvents(run.app, EventsEnum.INSTALL)
        assertEquals("Mother's Day", sdk.getUser(run.app)!!.campaignId)
    }
}
