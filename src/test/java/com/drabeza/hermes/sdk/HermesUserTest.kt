/*
 * Checks the user and scenario the server reports for the app: the user carries HermesRun's
 * application id, and updating the scenario to 2 changes its name and JSON.
 */
package com.drabeza.hermes.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J11 user and scenario. */
class HermesUserTest : HermesJobs() {

    @Test
    fun theUserAndItsScenarioComeFromTheServerAndTheScenarioCanChange() {
        assertEquals(HermesRun.APP_ID, sdk.getUser(app)!!.applicationId)
        assertEquals("soft", sdk.getScenarioV2(app).parameters["paywall"])
        assertEquals(0, sdk.updateScenario(app, 2).statusCode)
        assertEquals("converted", sdk.getScenarioV2(app).name)
        assertTrue(sdk.getScenarioV2Json(app).contains("\"paywall\":\"none\""))
    }
}
