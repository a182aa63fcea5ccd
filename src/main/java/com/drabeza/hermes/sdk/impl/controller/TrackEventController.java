/*
 * Sends one tracked event to the server as a GET on /event. The query holds the moment id, the
 * application id, a fixed event type, the send time and optional event data. If the call raises
 * HermesServerException, the full URL is stored as a TRACK_EVENT event for SyncBufferController to
 * resend. Other failures are only logged, and the method returns null whenever no reply was
 * parsed.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.response.TrackEventResponse;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.dao.MIDDao;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.Date;

public class TrackEventController {

	/**
	 * Track Event. When the server fails the event is stored to be sent later.
	 */
	public static TrackEventResponse trackEvent(Context context, String eventData) {
		// Called first because the base URL and the application id below are read from static
		// UserContext fields.
		UserContext.setUserContextVariables();
		StringBuilder sb = new StringBuilder(UserContext.url);
		sb.append("/event?");

		TrackEventResponse trackEventResponse = null;
		try {
			String json;

			Date dataEnviada = new Date();
			String momentId = MIDDao.getMIDJson(context);
			// A null moment id or application id makes encode throw. The generic catch only logs
			// this, so nothing is stored for a resend.
			json = URLEncoder.encode(momentId, "UTF-8");
			sb.append("mid=");
			sb.append(json);

			String applicationId = UserContext.applicationId;
			json = URLEncoder.encode(applicationId, "UTF-8");
			sb.append("&application_id=");
			sb.append(json);

			String eventType = URLEncoder.encode("UNKNONW", "UTF-8");
			sb.append("&event_type=");
			sb.append(eventType);

			// Fixed when the URL is built, so a stored copy resent later still carries the time of
			// this first attempt.
			String timeMillis = String.valueOf(dataEnviada.getTime());
			timeMillis = URLEncoder.encode(timeMillis, "UTF-8");
			sb.append("&time=");
			sb.append(timeMillis);

			// Null or blank event data leaves the parameter out; any other value is URL-encoded
			// before it is appended.
			if(eventData != null && eventData.trim().length() != 0) {
				String eventDataWithoutEncoding = URLEncoder.encode(eventData, "UTF-8");
				sb.append("&event_data=");
				sb.append(eventDataWithoutEncoding);
			}
			
			String response = RequestURL.doHttpGet(sb.toString());
			Log.d("Hermes", "Track Event");
			final Gson gson = new Gson();
			trackEventResponse = (TrackEventResponse) gson.fromJson(response, TrackEventResponse.class);
		} catch(HermesServerException e) {
			Log.e("Hermes Exception", "Exception occurred during track event: " + e.getMessage());
			EventInformation eventInformation = new EventInformation();
			eventInformation.setEventType(EventsEnum.TRACK_EVENT);
			eventInformation.setUrl(sb.toString());
			EventsDao eventsDao = EventsDao.getEventsDao(context);
			eventsDao.insert(eventInformation);
		} catch(Exception e) {
			Log.e("Hermes Exception", "Exception occurred during track event: " + e.getMessage());
		}
		return trackEventResponse;
	}
}
