/*
 * Posts user feedback as a form-encoded HTTP POST and parses the JSON reply into a
 * FeedbackResponse. The static UserContext fields are refreshed before the base URL is built. The
 * body combines fixed fields with optional email, comment and extra info. When the post fails with
 * HermesServerException, the URL and body are saved through EventsDao as a FEEDBACK pending event,
 * while other failures are only logged and yield null.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.response.FeedbackResponse;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.Date;

public class FeedbackController {

    /**
     * Unlike the click request, no connectivity check is made here, so an offline call goes
     * straight to the POST and its outcome depends on what doHttpPost throws.
     */
    public static FeedbackResponse feedback(UserContext userContext, int like, int recommend, String email, String comment, String extraInfo) {
        UserContext.setUserContextVariables();
        StringBuilder sb = new StringBuilder(UserContext.url);
        String methodName = "/feedback";
        sb.append(methodName);

        Date d = new Date();

        FeedbackResponse feedbackResponse = null;
        // Declared outside the try so the server-error catch can store the same body that was
        // sent.
        StringBuilder jsonBuilder = null;

        try {
            String contextString = URLEncoder.encode(userContext.getMidJson(), "UTF-8");
            String applicationId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
            String sdkVersion = URLEncoder.encode(String.valueOf(userContext.getMid().getSdkVersion()), "UTF-8");
            String likeParam = URLEncoder.encode(String.valueOf(like), "UTF-8");
            String recommendParam = URLEncoder.encode(String.valueOf(recommend), "UTF-8");
            String time = URLEncoder.encode(String.valueOf(d.getTime()), "UTF-8");


            // Despite its name, this holds a form body such as
            // mid=...&application_id=...&v=...&like=1&recommend=0&time=..., which matches the
            // content type passed to doHttpPost.
            jsonBuilder = new StringBuilder();
            jsonBuilder.append("mid=").append(contextString);
            jsonBuilder.append("&application_id=").append(applicationId);
            jsonBuilder.append("&v=").append(sdkVersion);
            jsonBuilder.append("&like=").append(likeParam);
            jsonBuilder.append("&recommend=").append(recommendParam);
            jsonBuilder.append("&time=").append(time);

            // A null optional field is left out of the body entirely rather than sent as an empty
            // value.
            if (email != null) {
                String emailParam = URLEncoder.encode(email, "UTF-8");
                jsonBuilder.append("&email=").append(emailParam);
            }
            if (comment != null) {
                String commentParam = URLEncoder.encode(comment, "UTF-8");
                jsonBuilder.append("&comment=").append(commentParam);
            }
            if (extraInfo != null) {
                String extraInfoParam = URLEncoder.encode(extraInfo, "UTF-8");
                jsonBuilder.append("&extra_info=").append(extraInfoParam);
            }

            String result = RequestURL.doHttpPost(sb.toString(), jsonBuilder.toString(), "application/x-www-form-urlencoded; charset=utf-8");

            // A null reply is turned into a plain Exception so it lands in the generic catch
            // below, where it is logged but, unlike a HermesServerException, not saved as a
            // pending event.
            if (result != null) {

                Gson g = new Gson();
                feedbackResponse = g.fromJson(result, FeedbackResponse.class);
            } else
                throw new Exception();

        } catch (HermesServerException httpE) {
            Log.e("Hermes", "Exception occurred during feedback event: " + httpE.getMessage());
            // store the failed request as a pending event
            EventInformation e = new EventInformation();
            e.setEventType(EventsEnum.FEEDBACK);
            e.setUrl(sb.toString());
            e.setJson(jsonBuilder.toString());
            EventsDao eventsDao = EventsDao.getEventsDao(UserContext.getContext());
            eventsDao.insert(e);

        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred during feedback event: " + e.getMessage());
        }

        Log.d("Hermes", "Feedback Event");
        // Logs the response object itself, so this prints null when nothing was parsed.
        Log.d("Hermes", "FEEDBACK SUCCESS=" + feedbackResponse);

        // Null unless the server replied and Gson produced an object.
        return feedbackResponse;
    }
}
