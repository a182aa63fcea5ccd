package com.drabeza.hermes.sdk.bean.factories;

import android.util.Log;

import com.drabeza.hermes.sdk.bean.response.GenericResponse;

import org.json.JSONObject;

/**
 * Factory for genericResponse's
 *
 */
public class GenericResponseFactory {

    /**
     * Creates new instace from server response
     * @param responseString - Json returned by the server
     * @return new response instance
     */
    public static GenericResponse fromServerResponse(final String responseString) {

        GenericResponse response = new GenericResponse();

        // Starts as false, so unparseable JSON or a missing key yields an unsuccessful response.
        response.setSuccess(Boolean.FALSE);

        try {
            JSONObject result = new JSONObject(responseString);

            response.setStatusCode(result.getInt("status_code"));
            response.setStatusMessage(result.getString("status_message"));
            // Only status_code 0 counts as success; any other code keeps the message but fails.
            response.setSuccess((response.getStatusCode() == 0));

        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred while generating response: " + e.getMessage());
        }

        return response;
    }

}
