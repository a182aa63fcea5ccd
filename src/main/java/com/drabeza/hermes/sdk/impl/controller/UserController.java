/*
 * Sends user install, update, fetch and alive requests to a server and parses the JSON replies
 * into response beans. Most requests take their URL from UserContext.url after
 * UserContext.setUserContextVariables runs. The three-argument alive instead picks a fixed base
 * from the homolog flag. Each request goes out through RequestURL and its body is parsed with
 * Gson. The user id and the time of the last accepted update live in the "mypref" shared
 * preferences: updatePost and getUser read them, and only updatePost writes lastUpdateDate.
 * Failures are logged and become a null result, except that installPost rethrows server errors and
 * updatePost queues a failed update through EventsDao.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.bean.UserObject;
import com.drabeza.hermes.sdk.bean.response.AliveResponse;
import com.drabeza.hermes.sdk.bean.response.InstallPostResponse;
import com.drabeza.hermes.sdk.bean.response.UpdatePostResponse;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.dao.MIDDao;
import com.drabeza.hermes.sdk.impl.util.Config;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.Date;

/**
 * The only field besides the constant is the lazily created singleton, and every request method is
 * static, so callers can use them without getUserController.
 */
public class UserController {

    private static UserController instance = null;
    /**
     * Minimum gap between unforced updates. updatePost turns it into milliseconds: 3 × 3,600,000 =
     * 10,800,000, an int product well inside range.
     */
    public static final int NUMBER_OF_HOURS_BEFORE_NEXT_UPDATE = 3;

    private UserController() {}

    /**
     * Get instance method.
     * @return UserController
     */
    public static synchronized UserController getUserController() {
        // The method is synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new UserController();
        }
        return instance;
    }

    /**
     * Sends the install event for the current device.
     *
     * @param context
     * @param pushToken
     * @param campaignId
     * @param facebookId
     * @return the parsed server response, or null on failure
     * @throws HermesServerException
     */
    public static InstallPostResponse installPost(UserContext context,
                                                  String pushToken, String campaignId, String facebookId) throws
            HermesServerException {

        String JsonRequest = null;
        InstallPostResponse installPostResponse = null;
        // This runs before UserContext.url and UserContext.applicationId are read below, and it
        // sits outside the try, so an exception here reaches the caller.
        UserContext.setUserContextVariables();

        StringBuilder url = new StringBuilder();
        url.append(UserContext.url);
        // Install posts to version 1.1 of the user resource, while updatePost posts to
        // /1.0/user/{userId}.
        url.append("/1.1/user");

        try {
            UserObject userObject = new UserObject();
            userObject.setApplicationId(UserContext.applicationId);

            // The three caller-supplied ids are copied only when non-null, so a null argument
            // leaves that UserObject field untouched.
            if (pushToken != null) {
                userObject.setPushToken(pushToken);
            }

            if (campaignId != null) {
                userObject.setCampaignId(campaignId);
            }

            if (facebookId != null) {
                userObject.setFacebookId(facebookId);
            }

            // Every device attribute comes from context.getMid(). If the context has no MID, the
            // NullPointerException is caught below and the method returns null.
            userObject.setOpenUdid(context.getMid().getOpenUDID());
            userObject.setAppVersion(context.getMid().getAppVersion());
            userObject.setCountryId(context.getMid().getCountry());
            userObject.setImei(context.getMid().getIMEI());
            userObject.setHomolog(context.getMid().isHomolog());
            userObject.setLanguage(context.getMid().getLanguage());
            userObject.setDevice(context.getMid().getDevice());
            userObject.setSdkVersion(context.getMid().getSdkVersion());
            userObject.setSystemName(context.getMid().getSystemName());
            userObject.setSystemVersion(context.getMid().getSystemVersion());
            userObject.setTimezone(context.getMid().getTimezone());
            userObject.setManufacturer(context.getMid().getManufacturer());
            userObject.setWebViewUserAgent(context.getMid().getWebViewUserAgent());
            userObject.setUserDetails(context.getMid().getUserDetails());
            userObject.setOdin1(context.getMid().getOdin1());
            // Referrer, email, msisdn and carrier are optional and copied only when present.
            if (context.getMid().getReferrer() != null) {
                userObject.setReferrer(context.getMid().getReferrer());
            }
            if (context.getMid().getEmail() != null) {
                userObject.setEmail(context.getMid().getEmail());
            }
            if (context.getMid().getMsisdn() != null) {
                userObject.setMsisdn(context.getMid().getMsisdn());
            }
            if(context.getMid().getCarrier() != null){
                userObject.setCarrier(context.getMid().getCarrier());
            }

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Snake-case naming maps a field such as appVersion to "app_version" in both the
            // request and the parsed reply. setVersion(1.0) makes Gson skip members annotated
            // @Since with a higher version.
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.setVersion(1.0);
            Gson gson = gsonBuilder.create();

            JsonRequest = gson.toJson(userObject);
            String httpResponseData = RequestURL.doHttpPost(url.toString(), JsonRequest, "application/json; charset=utf-8");

            // Gson returns null for a null or empty body, so an empty reply yields a null response
            // without an exception.
            installPostResponse = gson.fromJson(httpResponseData, InstallPostResponse.class);

        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred during install event: " + e.getMessage());
            // Only server errors propagate, as a new HermesServerException without the original
            // message. Any other exception leaves installPostResponse null, which is then
            // returned.
            if (e instanceof HermesServerException) {
                throw new HermesServerException();
            }
        }

        // These debug lines run after both success and a swallowed failure; for a null response
        // toJson prints "null".
        Log.d("Hermes", "Install response: " + new Gson().toJson(installPostResponse));
        Log.d("Hermes", "Install Post Event");
        Log.d("Hermes", "Install: " + url + " JSON = " + JsonRequest);
        if (installPostResponse != null) {
            Log.d("Hermes", "User ID: " + installPostResponse.getUserId());
        }

        return installPostResponse;

    }

    /**
     * Method to create update post event. Skipped unless forced or the last
     * successful update is older than NUMBER_OF_HOURS_BEFORE_NEXT_UPDATE hours.
     *
     * @param context
     * @param pushToken
     * @param mid
     * @param campaignId
     * @param facebookId
     * @param forceUpdate
     * @return the parsed server response, or null if nothing was sent or it failed
     */
    public static UpdatePostResponse updatePost(UserContext context, String pushToken, MID mid, String campaignId, String facebookId, boolean forceUpdate) {

        // The Date is created once, so the throttle check and the saved lastUpdateDate both use
        // the moment the method was entered.
        Date date = new Date();
        String JsonRequest = null;
        String JsonResponse = null;
        UpdatePostResponse updatePostResponse = null;
        EventInformation eventInformation = null;
        long currentDateTime = date.getTime();

        try {
            // The preferences file "mypref" with mode 0 (MODE_PRIVATE) is the same one getUser
            // reads the userId from.
            if (UserContext.getContext().getApplicationContext() != null) {
                SharedPreferences pref = UserContext.getContext().getApplicationContext().getSharedPreferences("mypref", 0);

                // The default of 0 means no update has been accepted yet, which forces a send.
                long lastUpdateDate = pref.getLong("lastUpdateDate", 0);

                // Example: with lastUpdateDate 1,000,000 ms, the window ends at 1,000,000 +
                // 10,800,000 = 11,800,000. A call at 11,800,000 is skipped and one at 11,800,001
                // sends. Skipped calls return null.
                if(forceUpdate || lastUpdateDate == 0 || (currentDateTime > (lastUpdateDate + (1000 * 60 * 60 * NUMBER_OF_HOURS_BEFORE_NEXT_UPDATE)))) {

                    UserContext.setUserContextVariables();

                    StringBuilder url = new StringBuilder();
                    url.append(UserContext.url);
                    url.append("/1.0/user/");
                    UserObject userObject = new UserObject();
                    // A supplied MID replaces the context's MID and its cached JSON, which
                    // alive(UserContext) later sends. This happens before the userId check, so the
                    // replacement sticks even when nothing is sent.
                    if (mid != null) {
                        context.setMid(mid);
                        context.setMidJson(new Gson().toJson(mid));
                    }

                    String userId = pref.getString("userId", null);
                    // Without a stored userId no request is made and the method returns null.
                    if (userId != null) {
                        url.append(userId);
                        try {

                            userObject.setApplicationId(UserContext.applicationId);

                            if (pushToken != null) {
                                userObject.setPushToken(pushToken);
                            }
                            if (campaignId != null) {
                                userObject.setCampaignId(campaignId);
                            }
                            if (facebookId != null) {
                                userObject.setFacebookId(facebookId);
                            }
                            // Unlike installPost, referrer is copied even when null and
                            // receivePush is included, while carrier is not sent. With a null mid,
                            // only the application id and the caller's ids are set.
                            if (mid != null) {
                                userObject.setOpenUdid(mid.getOpenUDID());
                                userObject.setAppVersion(mid.getAppVersion());
                                userObject.setCountryId(mid.getCountry());
                                userObject.setImei(mid.getIMEI());
                                userObject.setHomolog(mid.isHomolog());
                                userObject.setLanguage(mid.getLanguage());
                                userObject.setDevice(mid.getDevice());
                                userObject.setSdkVersion(mid.getSdkVersion());
                                userObject.setSystemName(mid.getSystemName());
                                userObject.setSystemVersion(mid.getSystemVersion());
                                userObject.setTimezone(mid.getTimezone());
                                userObject.setManufacturer(mid.getManufacturer());
                                userObject.setWebViewUserAgent(mid.getWebViewUserAgent());
                                userObject.setReceivePush(mid.getReceive_push());
                                userObject.setUserDetails(mid.getUserDetails());
                                userObject.setReferrer(mid.getReferrer());
                                userObject.setOdin1(mid.getOdin1());
                                if (mid.getEmail() != null) {
                                    userObject.setEmail(mid.getEmail());
                                }
                                if (mid.getMsisdn() != null) {
                                    userObject.setMsisdn(mid.getMsisdn());
                                }
                            }

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                            gsonBuilder.setVersion(1.0);
                            Gson gson = gsonBuilder.create();

                            JsonRequest = gson.toJson(userObject);
                            String httpResponseData = RequestURL.doHttpPost(url.toString(), JsonRequest, "application/json; charset=utf-8");
                            JsonResponse = httpResponseData;

                            UpdatePostResponse response = gson.fromJson(httpResponseData, UpdatePostResponse.class);

                            // The context's MID is saved once a reply has been parsed, before and
                            // regardless of the status code, and even when the parsed response is
                            // null.
                            MIDDao.saveMID(UserContext.getContext(), context.getMid());

                            // Only status code 0 moves the throttle window. Any other code leaves
                            // lastUpdateDate unchanged, so the next call sends again.
                            if( response != null && response.getStatusCode() == 0) {

                                currentDateTime = date.getTime();
                                pref.edit().putLong("lastUpdateDate", currentDateTime).commit();

                            }

                            // A response with a non-zero status is still returned to the caller.
                            updatePostResponse = response;

                        } catch (HermesServerException e) {
                            Log.e("Hermes", "Exception occurred during update event: " + e.getMessage());
                            // Keep the failed update queued so it can be retried later
                            eventInformation = new EventInformation();
                            eventInformation.setEventType(EventsEnum.UPDATE);
                            eventInformation.setUrl(url.toString());
                            eventInformation.setJson(JsonRequest);
                            EventsDao eventsDao = EventsDao.getEventsDao(UserContext.getContext());
                            // One queued UPDATE event is removed through deleteFirstEvent before
                            // this request is inserted with its URL and JSON body.
                            eventsDao.deleteFirstEvent(EventsEnum.UPDATE);
                            eventsDao.insert(eventInformation);
                        } catch (Exception e) {
                            Log.e("Hermes", "Exception occurred during update event: " + e.getMessage());
                        }

                        // JsonResponse is set only after doHttpPost returns, so these lines mark a
                        // completed round trip.
                        if (JsonResponse != null) {
                            Log.d("Hermes", "Update Post Event");
                            Log.d("Hermes", "Update: " + url + " JSON = " + JsonRequest);
                            Log.d("Hermes", "Update Response not null");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // This catches failures outside the inner try, such as UserContext.getContext()
            // returning null, and the method returns null.
            Log.e("Hermes", "Exception occurred during update event: " + e.getMessage());
        }

        return updatePostResponse;

    }

    /**
     * Fetches the stored user with GET /1.1/user/{userId} and parses it with the same snake-case
     * Gson settings as the posts. It returns null when offline, when no userId is stored, or on
     * any exception.
     */
    public static UserObject getUser() {

        UserObject userObject = null;
        String JsonResponse = null;
        StringBuilder url = null;

        try {
            UserContext.setUserContextVariables();

            url = new StringBuilder();
            url.append(UserContext.url);
            url.append("/1.1/user/");
            if (ConnectionStatus.checkConnectivity(UserContext.getContext())) {
                // Preferences are read from the context itself rather than its application context
                // as in updatePost; both resolve to the same "mypref" file.
                SharedPreferences pref = UserContext.getContext().getSharedPreferences("mypref", 0);
                String userId = pref.getString("userId", null);
                if (userId != null) {
                    url.append(userId);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                    gsonBuilder.setVersion(1.0);
                    Gson gson = gsonBuilder.create();
                    String httpResponseData = RequestURL.doHttpGet(url.toString());
                    JsonResponse = httpResponseData;
                    userObject = gson.fromJson(httpResponseData, UserObject.class);
                }
            }

            // This also runs when offline or without a userId, then logging the bare /1.1/user/
            // URL.
            Log.d("Hermes", "Get User Event");
            Log.d("Hermes", url.toString());
        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred during Get User event: " + e.getMessage());
        }

        if (JsonResponse != null) {
            Log.d("Hermes", "Get user Response not null");
        }

        return userObject;
    }

    /**
     * Sends an ALIVE event as a GET whose query carries mid, application_id, event_type and time,
     * each URL-encoded. The mid value is the JSON cached in the context by getMidJson. It returns
     * null when offline or on any failure inside the try.
     */
    public static AliveResponse alive(UserContext context) {

        AliveResponse aliveResponse = null;

        UserContext.setUserContextVariables();

        StringBuilder url = new StringBuilder();
        url.append(UserContext.url);
        url.append("/event");
        url.append("?");

        Date date = new Date();

        if (ConnectionStatus.checkConnectivity(UserContext.getContext())) {

            try {

                // URLEncoder.encode throws NullPointerException for a null string, which is caught
                // below, so a context without cached MID JSON sends nothing.
                String midJson = URLEncoder.encode(context.getMidJson(), "UTF-8");
                String appId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
                String eventType = URLEncoder.encode("ALIVE", "UTF-8");
                // Time is epoch milliseconds; for example 1,000,000 becomes "time=1000000".
                String time = URLEncoder.encode(String.valueOf(date.getTime()), "UTF-8");

                url.append("mid=");
                url.append(midJson);
                url.append("&application_id=");
                url.append(appId);
                url.append("&event_type=");
                url.append(eventType);
                url.append("&time=");
                url.append(time);

                String httpResponseData = RequestURL.doHttpGet(url.toString());

                Log.d("Hermes", "Alive Event");

                Gson gson = new Gson();
                // A default Gson is used here, not the snake-case one, so AliveResponse fields are
                // matched by their exact names.
                aliveResponse = gson.fromJson(httpResponseData, AliveResponse.class);

            } catch (Exception e) {
                Log.e("Hermes", "Exception occurred during push received event: " + e.getMessage());
            }

        }

        return aliveResponse;

    }

    /**
     * Sends the same ALIVE request without UserContext. The base URL is Config.urlHermesProd, or
     * the homolog address when isHomolog is true, and the MID JSON is read from storage through
     * MIDDao.getMIDJson.
     */
    public static AliveResponse alive(Context context, String applicationId, boolean isHomolog) {

        AliveResponse aliveResponse = null;

        if (ConnectionStatus.checkConnectivity(context)) {

            try {

                Date date = new Date();
                String hermesUrl = Config.urlHermesProd;
                if (isHomolog) {
                    hermesUrl = "http://homolog.api.example:4767/api";
                }
                // All URL building sits inside the try here, so any failure, including a null MID
                // JSON or application id, just returns null.
                String midJson = URLEncoder.encode(MIDDao.getMIDJson(context), "UTF-8");
                String appId = URLEncoder.encode(applicationId, "UTF-8");
                String eventType = URLEncoder.encode("ALIVE", "UTF-8");
                String time = URLEncoder.encode(String.valueOf(date.getTime()), "UTF-8");

                StringBuilder url = new StringBuilder();
                url.append(hermesUrl);
                url.append("/event");
                url.append("?");
                url.append("mid=");
                url.append(midJson);
                url.append("&application_id=");
                url.append(appId);
                url.append("&event_type=");
                url.append(eventType);
                url.append("&time=");
                url.append(time);

                String httpResponseData = RequestURL.doHttpGet(url.toString());

                Log.d("Hermes", "Alive Event");

                Gson gson = new Gson();
                aliveResponse = gson.fromJson(httpResponseData, AliveResponse.class);

            } catch (Exception e) {
                Log.e("Hermes", "Exception occurred during push received event: " + e.getMessage());
            }

        }

        return aliveResponse;

    }
}
