/*
 * Resends events that were stored locally because they could not reach the server at the time.
 * initSyncBuffer prunes old stored events and, when the device is online, has the shared
 * controller send the pending ones. registerEvents pulls events from EventsDao, sends a capped
 * batch through registerEvent, and deletes each event that succeeds. registerEvent chooses the
 * request and the success test from the event type and treats any exception as failure. For some
 * types it also stores follow-up state, such as the last open or update time and subscription
 * timeout dates.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.response.BillingPostResponse;
import com.drabeza.hermes.sdk.bean.response.CreateCarrierSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.FeedbackResponse;
import com.drabeza.hermes.sdk.bean.response.OpenResponse;
import com.drabeza.hermes.sdk.bean.response.PushOpenResponse;
import com.drabeza.hermes.sdk.bean.response.PushReceivedResponse;
import com.drabeza.hermes.sdk.bean.response.TrackEventResponse;
import com.drabeza.hermes.sdk.bean.response.UpdatePostResponse;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;
import com.drabeza.hermes.sdk.listener.InstallEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Queue;

public class SyncBufferController {
	
	/**
	 * Lazily created singleton. It keeps the Context from the first call and ignores contexts
	 * passed on later calls.
	 */
	private static SyncBufferController instance;
	Context context;
	
	/**
	 * Cap on events tried per registerEvents call; the rest wait for a later sync.
	 */
	public static final int MAX_NUMBER_OF_REQUESTS = 20;
	
	private SyncBufferController(Context context) {
		this.context = context;
	}
	
	/**
	 * Synchronized so that two threads cannot each create their own instance.
	 */
	public synchronized static SyncBufferController getSyncBufferController(Context context) {
		if(instance == null)
			instance = new SyncBufferController(context);
		return instance;
	}
	
	/**
	 * Synchronized on the singleton, so batches sent through this method run one at a time.
	 */
	public synchronized void registerEvents (EventsEnum event) {
		EventsDao eventsDao = EventsDao.getEventsDao(context);
		Queue<EventInformation> events = eventsDao.getUnregisteredEvents(event);
		int i = 0;
		if(events != null) {
			// The counter counts attempts, not successes. With 25 pending events, 20 are tried and
			// 5 stay stored. A failed event is dropped from this queue but stays in storage for
			// the next sync.
			while(events.size() != 0 && i < MAX_NUMBER_OF_REQUESTS) {
				EventInformation eventInformation = events.remove();
				if(registerEvent(eventInformation)) {
					// Install events also own a row under "eventDetails", which is deleted
					// together with the main "event" row.
					if (eventInformation.getEventType() == EventsEnum.INSTALL) {
						eventsDao.deleteEvent("eventDetails", eventInformation.getId());
					}
					eventsDao.deleteEvent("event", eventInformation.getId());
				}	
				i++;
			}
		}
	}
	
	/**
	 * Register event on Hermes Server
	 */
	@SuppressLint("SimpleDateFormat")
	public boolean registerEvent(EventInformation eventInformation) {
		// Stays false unless the success check for this type passes. An unlisted type, or any
		// exception caught inside a case, gives false.
		boolean eventSuccessfullyRegistered = false;
		SharedPreferences sp = context.getSharedPreferences("mypref", 0);
		switch(eventInformation.getEventType()) {
		case INSTALL:
			{
				UserContext userContext = new UserContext(context);
				InitFlowController initFlowController = new InitFlowController();
				// The extra parameters stored with the install event rebuild the arguments for the
				// install request; a missing key becomes null.
				String campaign = eventInformation.getExtraParameters().get("CampaignId") != null ? (String)eventInformation.getExtraParameters().get("CampaignId") : null;
				String facebookInformation4Log = eventInformation.getExtraParameters().get("FacebookId") != null ? (String)eventInformation.getExtraParameters().get("FacebookId") : null;
				ScenarioV2 fallbackScenario = (ScenarioV2)eventInformation.getExtraParameters().get("FallbackScenario");
				InstallEventListener installEventListener = (InstallEventListener) eventInformation.getExtraParameters().get("InstallEventListener");
				initFlowController.installRequest(context, userContext, campaign, facebookInformation4Log, fallbackScenario, installEventListener);
				// installRequest returns no result here, so success is judged by whether it left
				// both "install" and "userId" in the preferences.
				if(sp.contains("install") && sp.contains("userId")) {
					eventSuccessfullyRegistered = true;
					Log.d("Hermes", "Sync Buffer Install Success");
				}
				else
					Log.e("Hermes", "Sync Buffer Install Exception");
			}
			break;
		case OPEN:
			try {
				String responseJson = RequestURL.doHttpGet(eventInformation.getUrl());
				// Open, push and track replies are read with default Gson field names and judged
				// by their success flag.
				final Gson gson = new Gson();
				OpenResponse openResponse = (OpenResponse)gson.fromJson(responseJson, OpenResponse.class); 
				if(openResponse != null && openResponse.isSuccess()) {
					Log.d("Hermes", "Sync Buffer Open Success");
					eventSuccessfullyRegistered = true;
					// Stored as epoch milliseconds and written with commit, which writes
					// synchronously.
					Long currentTimeMilis = Long.valueOf(new Date().getTime());
					// Storing last open date of hermes
					sp.edit().putLong("lastOpenDate", currentTimeMilis).commit();
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Open Exception");
			}
			break;
		case PUSH_RECEIVED:
			try {
				String responseJson = RequestURL.doHttpGet(eventInformation.getUrl());
				final Gson gson = new Gson();
				PushOpenResponse pushOpenResponse = (PushOpenResponse)gson.fromJson(responseJson, PushOpenResponse.class);
				if(pushOpenResponse != null && pushOpenResponse.isSuccess()) {
					Log.d("Hermes", "Sync Buffer Push Received Success");
					eventSuccessfullyRegistered = true;
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Push Received Exception");
			}
			break;
		case PUSH_OPEN:
			try {
				String responseJson = RequestURL.doHttpGet(eventInformation.getUrl());
				final Gson gson = new Gson();
				PushReceivedResponse pushReceivedResponse = (PushReceivedResponse)gson.fromJson(responseJson, PushReceivedResponse.class);
				if(pushReceivedResponse != null && pushReceivedResponse.isSuccess()) {
					Log.d("Hermes", "Sync Buffer Push Open Success");
					eventSuccessfullyRegistered = true;
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Push Open Exception");
			}
			break;
		case UPDATE:
			try {
				String responseJson = RequestURL.doHttpPost(eventInformation.getUrl(), eventInformation.getJson(), "application/json; charset=utf-8");
				final GsonBuilder builder = new GsonBuilder();
				builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				builder.setVersion(1.0);
				final Gson gson = builder.create();
				UpdatePostResponse updatePostResponse = (UpdatePostResponse)gson.fromJson(responseJson, UpdatePostResponse.class);
				// The update counts as registered only when the reply carries status code 0; a
				// missing code counts as failure.
				if(updatePostResponse != null && updatePostResponse.getStatusCode() != null && updatePostResponse.getStatusCode().intValue() == 0) {
					Log.d("Hermes", "Sync Buffer Update Success");
					eventSuccessfullyRegistered = true;
					Long currentTimeMilis = Long.valueOf(new Date().getTime());
					// Storing last update date of hermes
					sp.edit().putLong("lastUpdateDate", currentTimeMilis).commit();
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Update Exception");
			}
			break;
		case CARRIER_BILLING:
			try {
				String responseJson = RequestURL.doHttpPost(eventInformation.getUrl(), eventInformation.getJson(), "application/json; charset=utf-8");
				final GsonBuilder builder = new GsonBuilder();
				builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				builder.setVersion(1.0);
				final Gson gson = builder.create();
				CreateCarrierSubscriptionResponse hermesPreRegisterResponse = (CreateCarrierSubscriptionResponse)gson.fromJson(responseJson, CreateCarrierSubscriptionResponse.class);
				// A reply with no status code throws on intValue, and the catch treats that as
				// failure.
				if(hermesPreRegisterResponse != null && hermesPreRegisterResponse.getStatusCode().intValue() == 0) {
					Log.d("Hermes", "Sync Buffer Carrier Billing Success");
					eventSuccessfullyRegistered = true;
					// Runs only after the server has accepted the carrier billing event, and
					// passes on the parsed reply.
					CarrierSubscriptionController.registerSubscriptionOnKiwi(context, hermesPreRegisterResponse);
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Carrier Billing Exception");
			}
			break;
		case GOOGLE_PLAY_BILLING:
			try {
				String responseJson = RequestURL.doHttpPost(eventInformation.getUrl(), eventInformation.getJson(), "application/json; charset=utf-8");
				final GsonBuilder builder = new GsonBuilder();
				builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				builder.setVersion(1.0);
				final Gson gson = builder.create();
				BillingPostResponse billingPostResponse = (BillingPostResponse)gson.fromJson(responseJson, BillingPostResponse.class);
				if(billingPostResponse != null && billingPostResponse.getStatusCode() == 0) {
					Log.d("Hermes", "Sync Buffer Google Play Billing Success");
					// Set before the date is parsed. A reply whose expiration date fails to parse
					// still reports success, so the event is deleted but no timeout date is saved.
					eventSuccessfullyRegistered = true;
					// The quoted 'Z' is matched as plain text, not as a zone, so the time is read
					// in the device's default time zone.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
					Date date = df.parse(billingPostResponse.getExpirationDate());
					GooglePlaySubscriptionController.setGooglePlayBillingSubscriptionTimeoutDate(context, date);
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Google Play Billing Exception");
			}
			break;
		case FEEDBACK:
			try {
				// Feedback is posted as a form body, unlike the JSON posts above, and its reply
				// uses default Gson field names.
				String responseJson = RequestURL.doHttpPost(eventInformation.getUrl(), eventInformation.getJson(), "application/x-www-form-urlencoded; charset=utf-8");
				final Gson gson = new Gson();
				FeedbackResponse feedbackResponse = (FeedbackResponse)gson.fromJson(responseJson, FeedbackResponse.class);
				if(feedbackResponse != null && feedbackResponse.isSuccess()) {
					Log.d("Hermes", "Sync Buffer Feedback Success");
					eventSuccessfullyRegistered = true;
				}
			} catch(Exception e) {
				Log.e("Hermes", "Sync Buffer Feedback Exception");
			}
			break;
		case TRACK_EVENT:
			try {
				// Resends the full URL stored by TrackEventController, so the query keeps the time
				// from the first attempt.
				String responseJson = RequestURL.doHttpGet(eventInformation.getUrl());
				final Gson gson = new Gson();
				TrackEventResponse trackEventResponse = (TrackEventResponse)gson.fromJson(responseJson, TrackEventResponse.class);
				if(trackEventResponse != null && trackEventResponse.isSuccess()) {
					Log.d("Hermes Sync Buffer", "Track Event Success");
					eventSuccessfullyRegistered = true;
				}
			} catch(Exception e) {
				Log.e("Hermes Sync Buffer", "Track Event Exception");
			}
			break;
		}
		return eventSuccessfullyRegistered;
	}
	
	/**
	 * Delete old buffered events and, when connected, send the pending ones
	 */
	public static void initSyncBuffer(Context context){
		EventsDao eventsDao = EventsDao.getEventsDao(context);
		// Pruning runs even when the device is offline, before any events are sent.
		eventsDao.deleteOldEvents(2);
	    
		if(ConnectionStatus.checkConnectivity(context)) {
			SyncBufferController syncBufferController = getSyncBufferController(context);
			syncBufferController.registerEvents(null);
		}
	}
}
