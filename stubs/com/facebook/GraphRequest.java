// Stand-in for the Facebook SDK's GraphRequest (the /me call): answers the signed-in user's profile with the fields asked for.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback { void onCompleted(JSONObject object, GraphResponse response); }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public Bundle getParameters() { return parameters; }

    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    /** The profile is made from the user id; fields it has no value for (e.g. birthday) are left out, as Graph does. */
    public void executeAsync() {
        String id = token.getUserId();
        JSONObject me = new JSONObject();
        try {
            me.put("id", id);
            for (String field : parameters.getString("fields", "").split(",")) {
                switch (field.trim().replaceAll("\\..*", "")) {
                    case "name": me.put("name", "Facebook user " + id); break;
                    case "email": me.put("email", "fb" + id + "@facebook.example"); break;
                    case "picture":
                        me.put("picture", new JSONObject().put("data", new JSONObject()
                                .put("url", "https://graph.facebook.com/" + id + "/picture?type=large")));
                        break;
                    default:
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }
}
