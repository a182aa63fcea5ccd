/*
 * Tracks app sessions across activities and reports an 'open' event to the server at most once per
 * NUMBER_OF_MINUTES window. startSession hands the network work to a single background thread, so
 * queued starts run one after another. It then counts started activities on the calling thread and
 * does first-activity tracking; stopSession counts them back down. open builds the request from
 * the UserContext statics and the MID data, and only a successful reply stamps lastOpenDate.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.AppEventsLogger;
import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.response.OpenResponse;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.RequestURL;
import com.drabeza.hermes.sdk.impl.util.tracker.TrackerAgent;

import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class ActivityController {

	public final static int NUMBER_OF_MINUTES = 5;
	private static int activityCount = 0;
	private static Executor asyncExecutor = Executors.newSingleThreadExecutor();

	public static void startSession(final Activity activity) {
	    // Asynchronous execution of the expensive IO
	    asyncExecutor.execute(new Runnable() {
	        @Override
	        public void run() {
	        	
	        	try{	        	
		        	UserContext userContext = new UserContext(activity);
		        	
		        	SharedPreferences sharedPreferences = null;
		        	if(activity.getApplicationContext() != null){
		        		sharedPreferences = activity.getApplicationContext().getSharedPreferences("mypref", 0);
		        	}
		        	
		            long currentDate = new java.util.Date().getTime();
		    	    long lastOpenDate = (sharedPreferences != null) ? sharedPreferences.getLong("lastOpenDate", 0) : 0L;
		    	    
		    	    // The window is 5 * 60 * 1000 = 300000 ms; for example, lastOpenDate 1000000
		    	    // and currentDate 1200000 test 1200000 > 1300000, which is false, so no open
		    	    // is sent.
		    	    if(lastOpenDate == 0L || ((currentDate) > (lastOpenDate + (NUMBER_OF_MINUTES * 60 *1000)))){	    	    	
		    		    
		    		    if(sharedPreferences != null){
			    	    	OpenResponse openResponse = open(userContext, "initialize");
			    	    	if(openResponse != null && openResponse.isSuccess()){
			    	    		// Stored only after a successful reply, so a failed or
			    	    		// unsuccessful open is tried again on the next start.
			    	    		sharedPreferences.edit().putLong("lastOpenDate", currentDate).commit();
			    	    	}
		    		    }
		    	    }
		    	    
		    	    // The scenario refresh and broadcast run after the open check on every start,
		    	    // whether or not an open was sent.
		    	    ScenarioController.updateLocalScenario(activity);
		    	    ScenarioController.sendSynchronizedScenarioBroadcast(activity);
	        	
	        	}catch(Exception e){
	        		Log.e("Hermes", "Exception occurred in start session flow: " + e.getMessage());
	        	}
	        }
	    });
		
		// Counted on the caller's thread, not in the task, so the first-activity tracking below
		// runs at once without waiting for the network work.
		activityCount++;
		if(activityCount == 1){
			if (Log.isLoggable("Hermes", Log.DEBUG)) {
				Log.d("Hermes", "Session STARTED!");
			}
			
			TrackerAgent.logEvent(activity);
			
			facebookInstall(activity);
		}
	}
	
	
	private static void facebookInstall(Context context) {
		try { 
			SharedPreferences preferences = context.getSharedPreferences("mypref", 0);
			String facebookAppId = preferences.getString("facebookAppId", null);
	        // Activation happens only when a non-blank facebookAppId was saved in 'mypref'; any
	        // failure is logged and swallowed.
	        if (facebookAppId != null && facebookAppId.trim().length() > 0) { 
	            AppEventsLogger.activateApp(context, facebookAppId); 
	        }
		} catch (Exception e) { 
			Log.e("Hermes", "Exception occurred in facebook install: " + e.getMessage(), e); 
		} 	
	}

	public static void stopSession(Activity a) {
		activityCount--;
		if(activityCount <= 0){
			if (Log.isLoggable("Hermes", Log.DEBUG)) {
				Log.d("Hermes", "Session STOPPED!");
			}
		}
	}
	
	private static OpenResponse open (UserContext uc, String extra) {
		OpenResponse openResponse = null;
		UserContext.setUserContextVariables();
				
		StringBuilder urlOpen = new StringBuilder(UserContext.url).append("/open?");	
		Date d = new java.util.Date();
		
		try {
			// A null midJson or applicationId makes URLEncoder throw, which falls into the generic
			// catch and leaves the result null.
			String encodedMidJson = URLEncoder.encode(uc.getMidJson(), "UTF-8");
			String encodedAppId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
			String encodedVersion = URLEncoder.encode(String.valueOf(uc.getMid().getSdkVersion()), "UTF-8");
			String encodedExtra = URLEncoder.encode((extra), "UTF-8");
			String encodedDate = URLEncoder.encode(String.valueOf(d.getTime()), "UTF-8");
			
			urlOpen.append("mid=");
			urlOpen.append(encodedMidJson);
			urlOpen.append("&application_id=");
			urlOpen.append(encodedAppId);
			urlOpen.append("&v=");
			urlOpen.append(encodedVersion);
			urlOpen.append("&extra=");
			urlOpen.append(encodedExtra);
			urlOpen.append("&time=");
			urlOpen.append(encodedDate);
			
			String jsonResult = RequestURL.doHttpGet(urlOpen.toString());
			
			if(jsonResult != null){			
				Gson gson = new Gson();
				openResponse = gson.fromJson(jsonResult, OpenResponse.class);
				
			}else{
				// A null body is turned into an exception so that it is logged like other
				// failures, leaving openResponse null.
				throw new Exception();
			}
			
		} catch (HermesServerException e) {
			// A server error stores the full request URL as an OPEN event in EventsDao, so the
			// attempt is kept; other failures are only logged.
			Log.e("Hermes", "Exception occurred during open event: " + e.getMessage());
            EventInformation eventInformation = new EventInformation();
            eventInformation.setEventType(EventsEnum.OPEN);
            eventInformation.setUrl(urlOpen.toString());
			EventsDao.getEventsDao(UserContext.getContext()).insert(eventInformation);
		} catch (Exception e) {
			Log.e("Hermes", "Exception occurred during open event: " + e.getMessage());
		}
		
		Log.d("Hermes", "Open Event");
		return openResponse;
	}
}
