/*
 * Handles push notifications in two ways: getting a GCM registration id for the device, and
 * reporting push-open and push-received events to the server. The token path is per instance.
 * getPushToken reads an id cached in the "mypref" shared preferences, drops it when the stored app
 * version code differs from the current one, and otherwise registers with GCM using the stored
 * senderId and caches the new id with the current version. The event methods are static; they
 * build a GET URL of URL-encoded mid, application id, push id, SDK version and timestamp, and
 * parse the JSON reply with Gson. If the call throws HermesServerException, the full URL and event
 * type are stored through EventsDao; other failures are only logged.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.response.PushOpenResponse;
import com.drabeza.hermes.sdk.bean.response.PushReceivedResponse;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.DeviceInformation;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.Date;

public class PushController {

    /**
     * Shared between getPushToken and registerGCM: registerGCM writes a fresh id here, and
     * getPushToken then returns it.
     */
    String regId;
    /**
     * Set in getPushToken; registerGCM reuses it and creates one itself only when it is null.
     */
    GoogleCloudMessaging gcm;

    /**
     * Get push token.
     *
     * @return String
     */
    public String getPushToken(Context context) {
        try {
            gcm = GoogleCloudMessaging.getInstance(context);
            // An empty result means nothing is cached or the cached id belongs to an older app
            // version; only then does a new registration run.
            regId = getGCMRegistrationId(context);

            if (regId.length() == 0){
                registerGCM(context);
            }
        } catch (Exception ex) {
            Log.e("Hermes", "Exception occurred during GCM register: " + ex.getMessage());
        }

        // A blank id becomes null so callers need only one check; e.g. a failed registration
        // leaves the cached "" in place, and null is returned.
        if((regId != null) && regId.trim().length() == 0){
            regId = null;
        }

        return regId;
    }


    /**
     * Obtain the push message token.
     * Return empty token if there is no registered,
     * or if the app version has been updated.
     */
    private static String getGCMRegistrationId(Context context) {

        final SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A missing entry defaults to "" and is treated the same as an empty stored id.
        String registrationId = prefs.getString("gcmRegistrationId", "");

        if (registrationId != null && registrationId.length() == 0) {
            Log.i("Hermes", "GCM - Registration not found.");
            return "";
        }

        // With Integer.MIN_VALUE as the default, a missing stored version never equals a real
        // version code, which forces a new registration.
        int registeredVersion = prefs.getInt("appVersionCode", Integer.MIN_VALUE);
        int currentVersion = DeviceInformation.getAppVersionCode(context);

        // An id saved under another app version is not reused; e.g. stored 5 and current 6 returns
        // "" and leads to a new registration.
        if (registeredVersion != currentVersion) {
            Log.i("Hermes", "GCM - App version changed.");
            return "";
        }

        return registrationId;
    }

    /**
     * Register in GCM Service
     */
    private void registerGCM(Context context){

        try{
            if(gcm == null){
                gcm = GoogleCloudMessaging.getInstance(context);
            }

            final SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);

            // senderId must already be stored in "mypref"; this class only reads it.
            String senderId = prefs.getString("senderId", null);

            // GoogleCloudMessaging.register is a blocking network call, so getPushToken should not
            // run on the main thread.
            regId = gcm.register(senderId);

            Log.i("Hermes", "GCM - Device registered, registration ID=" + regId);

            // Only a non-null id is cached, together with the current app version code.
            if (regId != null) {
                storeRegistrationId(context, regId);
            }
        }catch(Exception ex){

            Log.e("Hermes", "Exception occurred during GCM register: " + ex.getMessage());
        }
    }


    /**
     * Stores the registration ID and app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration ID
     */
    private static void storeRegistrationId(Context context, String regId) {


        final SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Saving the version next to the id is what lets getGCMRegistrationId detect an app
        // update.
        int appVersion = DeviceInformation.getAppVersionCode(context);
        Log.i("Hermes", "GCM - Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gcmRegistrationId", regId);
        editor.putInt("appVersionCode", appVersion);
        // commit writes synchronously, so the id is stored before the method returns.
        editor.commit();
    }

    /**
     * Push Open
     * @param usercontext
     * @return PushOpenResponse push response.
     */
    public static PushOpenResponse pushOpen(UserContext usercontext, String pushId) {

        // Taken at entry and sent as epoch milliseconds in the time parameter.
        Date date = new Date();
        PushOpenResponse response = null;

        UserContext.setUserContextVariables();
        // Built before the try so that the HermesServerException handler can store the request
        // URL.
        StringBuilder sb = new StringBuilder(UserContext.url);
        sb.append("/push/open?");

        try {

            // Each value is URL-encoded as UTF-8, which lets the JSON mid travel inside a query
            // string.
            String midJson = URLEncoder.encode(usercontext.getMidJson(), "UTF-8");
            String applicationId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
            String sdkVersion = URLEncoder.encode(String.valueOf(usercontext.getMid().getSdkVersion()), "UTF-8");
            String pushIdEnc = URLEncoder.encode(pushId, "UTF-8");
            String timeStamp = URLEncoder.encode(String.valueOf(date.getTime()), "UTF-8");

            sb.append("mid=");
            sb.append(midJson);

            sb.append("&application_id=");
            sb.append(applicationId);

            sb.append("&push_id=");
            sb.append(pushIdEnc);

            sb.append("&v=");
            sb.append(sdkVersion);

            sb.append("&time=");
            sb.append(timeStamp);

            String responseString = RequestURL.doHttpGet(sb.toString());

            // A null reply is turned into a plain Exception, so it is only logged, nothing is
            // stored, and response stays null.
            if (responseString == null) {
                throw new Exception();
            }

            Gson gson = new Gson();
            response = gson.fromJson(responseString, PushOpenResponse.class);

        }catch(HermesServerException e){

            Log.e("Hermes", "Exception occurred during push open event: " + e.getMessage());

            // Stores the failed request URL with event type PUSH_OPEN through EventsDao, using the
            // context held by UserContext.
            EventInformation eventInformation = new EventInformation();
            eventInformation.setEventType(EventsEnum.PUSH_OPEN);
            eventInformation.setUrl(sb.toString());

            EventsDao eventsDao = EventsDao.getEventsDao(UserContext.getContext());
            eventsDao.insert(eventInformation);

        } catch (Exception e) {

            Log.e("Hermes", "Exception occurred during push open event: " + e.getMessage());
        }

        Log.d("Hermes", "Push Open Event");

        // Null whenever the request or the parsing failed.
        return response;
    }

    /**
     * Push Received
     * @param usercontext
     * @param pushId sent as the event type
     * @return PushReceivedResponse push response.
     */
    public static PushReceivedResponse pushReceived(UserContext usercontext, String pushId) {

        PushReceivedResponse response = null;

        UserContext.setUserContextVariables();
        StringBuilder sb = new StringBuilder(UserContext.url);
        // Same shape as pushOpen but aimed at /event, with the push id sent as event_type instead
        // of push_id.
        sb.append("/event?");

        try {
            Date date = new Date();

            String midJson = URLEncoder.encode(usercontext.getMidJson(), "UTF-8");
            String applicationId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
            String sdkVersion = URLEncoder.encode(String.valueOf(usercontext.getMid().getSdkVersion()), "UTF-8");
            String pushIdEnc = URLEncoder.encode(pushId, "UTF-8");
            String timeStamp = URLEncoder.encode(String.valueOf(date.getTime()), "UTF-8");

            sb.append("mid=");
            sb.append(midJson);

            sb.append("&application_id=");
            sb.append(applicationId);

            sb.append("&event_type=");
            sb.append(pushIdEnc);

            sb.append("&v=");
            sb.append(sdkVersion);

            sb.append("&time=");
            sb.append(timeStamp);

            String responseString = RequestURL.doHttpGet(sb.toString());

            // As in pushOpen, a null reply is only logged and does not lead to a stored event.
            if (responseString == null) {
                throw new Exception();
            }

            Gson gson = new Gson();
            response = gson.fromJson(responseString, PushReceivedResponse.class);

        }catch(HermesServerException e){

            Log.e("Hermes", "Exception occurred during push received event: " + e.getMessage());

            // Stores the failed request with event type PUSH_RECEIVED so it is kept apart from
            // open events.
            EventInformation eventInformation = new EventInformation();
            eventInformation.setEventType(EventsEnum.PUSH_RECEIVED);
            eventInformation.setUrl(sb.toString());

            EventsDao eventsDao = EventsDao.getEventsDao(UserContext.getContext());
            eventsDao.insert(eventInformation);

        }catch (Exception e) {

            Log.e("Hermes", "Exception occurred during push received event: " + e.getMessage());
        }

        Log.d("Hermes", "Push Received Event");

        // Null whenever the request or the parsing failed.
        return response;
    }
}
