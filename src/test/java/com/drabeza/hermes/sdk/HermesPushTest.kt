/*
 * Checks push handling: the token stored at install, a push received and a push opened. The
 * received push is handed straight to the SDK's GCM intent service. The event it posts and the
 * notification it shows are then read from the server's records and from Robolectric's shadows.
 */
package com.drabeza.hermes.sdk

import android.app.NotificationManager
import android.content.Intent
import com.drabeza.hermes.sdk.HermesRun.Companion.join
import com.drabeza.hermes.sdk.services.HermesSDKGCMIntentService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J8 push: registration, a push received and shown, a push opened. */
class HermesPushTest : HermesJobs() {

    @Test
    fun thePushTokenIsRegisteredWithTheInstall() {
        // The registration id kept in the prefs under gcmRegistrationId is the user's push token.
        val token = run.prefs.getString("gcmRegistrationId", null)!!
        assertEquals(token, sdk.getUser(app)!!.pushToken)
    }

    @Test
    fun aReceivedPushIsReportedAndShown() {
        // The alert and message extras arrive URL-encoded; the notification title shows the alert
        // decoded, with %20 turned into a space.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("t", "1")
            .putExtra("alert", "New%20playlist").putExtra("message", "Summer%20hits").putExtra("ticker", "New")
        val service = Robolectric.buildService(HermesSDKGCMIntentService::class.java, push).create().get()
        // onHandleIntent is called directly, and join waits for the worker thread that posts the
        // received event.
        join { service.onHandleIntent(push) }
        assertEquals(1, run.events("/event").count { it["event_type"] == "ANDROID_PUSH_RECEIVED_EVENT" })
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New playlist", shadowOf(notification).contentTitle)
        // The notification's content intent carries the SDK's NOTIFICATION action, so tapping it
        // goes back through the SDK.
        assertEquals("com.drabeza.hermes.sdk.intent.NOTIFICATION", shadowOf(notification.contentIntent).savedIntent.action)
    }

    @Test
    fun anOpenedPushIsReported() {
        val outcome = Outcome()
        join { sdk.pushOpen(app, "push-42", outcome) }
        assertEquals("success", outcome.said)
        assertEquals("push-42", run.events("/push/open").single()["push_id"])
    }
}
