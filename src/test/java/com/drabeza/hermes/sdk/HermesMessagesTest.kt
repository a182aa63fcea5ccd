package com.drabeza.hermes.sdk

import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum.DELETED
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum.READ
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum.UNREAD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J9 feedback, J10 inbox, J19 legacy billing event. */
class HermesMessagesTest : HermesJobs() {

    @Test
    fun feedbackReachesTheServer() {
        val outcome = Outcome()
        // The last text argument is extra JSON passed as a string. The server records like and
        // recommend as text, so they are compared as "5" and "4".
        join { sdk.feedback(app, 5, 4, "ana@example.com", "great app", "{\"from\":\"settings\"}", outcome) }
        assertEquals("success", outcome.said)
        val feedback = run.events("/feedback").single()
        assertEquals(listOf("5", "4", "great app"), listOf(feedback["like"], feedback["recommend"], feedback["comment"]))
    }

    @Test
    fun theInboxIsFetchedAtInitReadLocallyAndSyncedBack() {
        val welcome = sdk.getInboxMessages(app, UNREAD).single()
        assertEquals(1, sdk.getMessagesCount(app, UNREAD))
        // Status changes are read back at once: the counts move from unread to read with nothing
        // awaited.
        sdk.updateMessageStatus(app, welcome.inboxMessageId, READ)
        assertEquals(0 to 1, sdk.getMessagesCount(app, UNREAD) to sdk.getMessagesCount(app, READ))
        sdk.updateMessageStatus(app, welcome.inboxMessageId, DELETED)
        // The next init syncs the deleted status; afterwards the inbox returns no message of any
        // status.
        run.init()
        assertTrue(sdk.getInboxMessages(app, null).isEmpty())
    }

    @Test
    fun aBillingEventReachesTheServer() {
        val outcome = Outcome()
        join { sdk.createBillingEvent(app, "9.90", outcome) }
        assertEquals("success", outcome.said)
        assertEquals("9.90", run.events("/billing").single()["value"])
    }
}
