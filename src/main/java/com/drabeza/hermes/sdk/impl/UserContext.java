/*
 * Keeps the device MID and its JSON form per instance, and keeps the application id, server URL
 * and application Context in static fields that every controller reads. The full constructor saves
 * the application id, sender id and chosen URL in the private 'mypref' preferences.
 * setUserContextVariables later restores the static id and URL from there when they are null, so
 * requests made after a process restart can still build their URLs.
 */
package com.drabeza.hermes.sdk.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.impl.dao.ComplexPreferences;
import com.drabeza.hermes.sdk.impl.dao.MIDDao;
import com.drabeza.hermes.sdk.impl.util.Config;

public class UserContext {
	private MID mid;
	private String midJson;
	public static String applicationId;
	public static String url;
	
	
	/**
	 * Only loads the MID data; the static application id and URL keep whatever values they already
	 * have.
	 */
	public UserContext (Context c) {
		UserContext.context = c.getApplicationContext();
		mid = MIDDao.getMID(c, false);
		midJson = MIDDao.getMIDJson(c);
	}
	
	public UserContext (Context c, String applicationId, String senderId, boolean sandbox) {
		UserContext.context = c.getApplicationContext();
		UserContext.applicationId = applicationId;
		
		
		ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(c, "mypref", Context.MODE_PRIVATE);
		// A new instance starts with mid null, so this branch loads the MID on every call,
		// whatever the preferences hold.
		if((complexPreferences != null && (complexPreferences.getObject("mid", MID.class) == null)) || (mid == null)){
	    	mid = MIDDao.getMID(c, false);
		}
		
		if(midJson == null){
			midJson = MIDDao.getMIDJson(c);
		}
		
		
	    SharedPreferences sharedPreferences = c.getSharedPreferences("mypref", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("applicationId", applicationId).commit();
		sharedPreferences.edit().putString("senderId", senderId).commit();
		
		// The choice is both saved and put into the static url, which inSandbox later compares
		// against the sandbox address.
		if(sandbox){
			sharedPreferences.edit().putString("url", "http://sandbox.api.example:4767/api").commit();
			UserContext.url = "http://sandbox.api.example:4767/api";
		}else{
			sharedPreferences.edit().putString("url", Config.urlHermesProd).commit();
			UserContext.url = Config.urlHermesProd;
		}
	}

	private static Context context;
	public static Context getContext() {
		return context;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public MID getMid() {
		return mid;
	}

	public void setMid(MID mid) {
		this.mid = mid;
	}

	public String getMidJson() {
		return midJson;
	}

	public void setMidJson(String midJson) {
		this.midJson = midJson;
	}

	public static void setUserContextVariables(){
		if((url == null) || (applicationId == null)){
			SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
			if(url == null){
				url = sharedPreferences.getString("url", Config.urlHermesProd);
			}
			if(applicationId == null){
				applicationId = sharedPreferences.getString("applicationId", null);
			}
		}
	}
	
	public static boolean inSandbox(){
		return ("http://sandbox.api.example:4767/api".equals(url));
	}
}
