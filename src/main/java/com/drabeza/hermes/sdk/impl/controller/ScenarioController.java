/*
 * Reads and refreshes the user's scenario, which is kept in the "mypref" shared preferences under
 * "scenario" (older format) and "scenarioV2". The read methods return the stored object or its raw
 * JSON, or null when the entry is missing or reading fails. updateScenario POSTs the chosen
 * scenario id for the stored userId. When the reply has status 0, it calls updateLocalScenario,
 * which copies the scenario held by UserController.getUser() into "scenarioV2".
 * sendSynchronizedScenarioBroadcast announces a synchronized scenario with a broadcast whose
 * action is built from the application id.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.UserObject;
import com.drabeza.hermes.sdk.bean.request.UpdateScenarioRequest;
import com.drabeza.hermes.sdk.bean.response.UpdatePostResponse;
import com.drabeza.hermes.sdk.bean.scenario.Scenario;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.ComplexPreferences;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

public class ScenarioController {

    /**
     * @deprecated Retrieve scenario from shared preferences
     * @param context
     * @return
     */
    @Deprecated
    public static Scenario getScenario(Context context) {

        Scenario scenario = null;

        try {

            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "mypref",
                    Context.MODE_PRIVATE);

            scenario = complexPreferences.getObject("scenario", Scenario.class);

        } catch (Exception e) {

            Log.e("Hermes", "Exception occurred while getting scenario: " + e.getMessage());
        }

        return scenario;
    }

    /**
     * Retrieve scenario from shared preferences
     * @param context
     * @return
     */
    public static ScenarioV2 getScenarioV2(Context context) {

        ScenarioV2 scenario = null;

        try {

            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "mypref",
                    Context.MODE_PRIVATE);

            // Reads the same entry that updateLocalScenario writes.
            scenario = complexPreferences.getObject("scenarioV2", ScenarioV2.class);

        } catch (Exception e) {

            Log.e("Hermes", "Exception occurred while getting scenario: " + e.getMessage());
        }

        return scenario;
    }

    /**
     * Retrieve scenario json from shared preferences
     * @param context
     * @return
     */
    public static String getScenarioV2Json(Context context) {

        String scenario = null;

        try {

            SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

            // Returns the unparsed text of the entry that getScenarioV2 parses, or null when it is
            // missing.
            scenario = prefs.getString("scenarioV2", null);

        } catch (Exception e) {

            Log.e("Hermes", "Exception occurred while getting scenario json: " + e.getMessage());
        }

        return scenario;

    }

    /**
     * Updates scenario.
     * @param context
     * @return UpdatePostResponse status of the request.
     */

    public static UpdatePostResponse updateScenario(Context context, Integer scenarioId) {

        Context appContext = context.getApplicationContext();

        // With no application context the method returns null before any request is made.
        if (appContext == null) {
            return null;
        }

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        UserContext.setUserContextVariables();
        UpdatePostResponse response = null;

        // The target is the base URL followed by "/1.0/user/" and the stored id, e.g.
        // ".../1.0/user/42".
        StringBuilder sb = new StringBuilder(UserContext.url).append("/1.0/user/");

        UpdateScenarioRequest updateScenarioRequest = new UpdateScenarioRequest();

        String userId = prefs.getString("userId", null);

        // With no stored userId, no request is sent and null is returned.
        if (userId == null)
            return null;
        try {

            sb.append(userId);
            updateScenarioRequest.setScenarioId(scenarioId);

            // Send the request to HermesServer
            GsonBuilder gsonBuilder = new GsonBuilder();
            // camelCase fields are written in snake_case, e.g. a field scenarioId would become
            // scenario_id; the same Gson instance also parses the reply.
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            // Gson leaves out any field annotated @Since with a version above 1.0.
            gsonBuilder.setVersion(1.0);
            Gson gson = gsonBuilder.create();

            String jsonId = gson.toJson(updateScenarioRequest);

            String responseString = RequestURL.doHttpPost(sb.toString(), jsonId, "application/json; charset=utf-8");

            // Gson returns null for a null reply, which skips the block below and leaves response
            // null.
            UpdatePostResponse updateResponse = gson.fromJson(responseString, UpdatePostResponse.class);

            if (updateResponse != null) {

                // Local storage is refreshed only on status 0, so a rejected update keeps the
                // previously stored scenario.
                if (updateResponse.getStatusCode().intValue() == 0) {

                    // The stored scenario comes from UserController.getUser(), not from this
                    // reply.
                    updateLocalScenario(context);
                }

                Log.d("Hermes", "Update Scenario Event");
                Log.d("Hermes", "Status code: " + updateResponse.getStatusCode());
            }

            // The reply is returned whatever its status code, so callers check getStatusCode
            // themselves.
            response = updateResponse;

        } catch (Exception e) {

            Log.e("Hermes", "Exception occurred during update scenario event: " + e.getMessage());
        }

        return response;
    }

    /**
     * Updates local shared preference with scenario information
     *
     * @param context
     */

    public static void updateLocalScenario(Context context) {

        // Copies only when a user with a scenario is available; otherwise the stored entry is left
        // as it is.
        UserObject user = UserController.getUser();

        if (user != null && user.getScenario() != null) {
            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "mypref",
                    Context.MODE_PRIVATE);

            complexPreferences.putObject("scenarioV2", user.getScenario());

            // Nothing is written to the preferences until this commit.
            complexPreferences.commit();
        }

    }

    /**
     * Send scenario synchronized broadcast to be captured.
     *
     * @param activity
     */
    public static void sendSynchronizedScenarioBroadcast(Activity activity) {

        // Refreshes UserContext so that applicationId is set when it is checked next.
        UserContext.setUserContextVariables();

        // No broadcast is sent when there is no application id.
        if (UserContext.applicationId != null) {

            String prefix = "com.drabeza.hermes.sdk.intent.SCENARIO_SYNCHRONIZED.";

            // Dashes become underscores, so an id "ab-cd" gives the action
            // "com.drabeza.hermes.sdk.intent.SCENARIO_SYNCHRONIZED.ab_cd".
            StringBuilder action = new StringBuilder(prefix).append(UserContext.applicationId.replace('-', '_'));

            Intent synchronizedIntent = new Intent(action.toString());

            // Only receivers registered for this exact action, which includes the converted
            // application id, will get the broadcast.
            activity.sendBroadcast(synchronizedIntent);
        }
    }
}
