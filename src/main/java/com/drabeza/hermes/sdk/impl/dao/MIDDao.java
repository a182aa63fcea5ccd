/*
 * Keeps one MID object in the private preferences file through ComplexPreferences, building a
 * fresh one from DeviceInformation when none is stored or when a refresh is asked for, and saving
 * it before returning it. getMIDJson serialises the cached object with Gson.
 */
package com.drabeza.hermes.sdk.impl.dao;

import static com.drabeza.hermes.sdk.impl.util.Config.COMPLEX_PREFERENCES_MID;
import static com.drabeza.hermes.sdk.impl.util.Config.SHARED_PREFERENCES_AD_DRABEZA;
import static com.drabeza.hermes.sdk.impl.util.Config.URL_HERMES_HOMOLOG;

import android.content.Context;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.DeviceInformation;

public class MIDDao {

	/**
	 * commit writes synchronously, so a getMID that follows sees the saved object.
	 */
	public static void saveMID(Context ctx, MID mid) {
		ComplexPreferences prefs = ComplexPreferences.getComplexPreferences(ctx, SHARED_PREFERENCES_AD_DRABEZA, ctx.MODE_PRIVATE);
		prefs.putObject(COMPLEX_PREFERENCES_MID, mid);
		prefs.commit();
	}

	/**
	 * With refresh false and a stored object, that object is returned unchanged. Otherwise a new
	 * one is built, passing the sandbox flag, and it replaces the stored copy.
	 */
	public static MID getMID(Context ctx, boolean refresh) {

		ComplexPreferences prefs = ComplexPreferences.getComplexPreferences(ctx, SHARED_PREFERENCES_AD_DRABEZA, ctx.MODE_PRIVATE);
		MID mid = prefs != null ? prefs.getObject(COMPLEX_PREFERENCES_MID, MID.class) : null;
		
		if(mid==null||refresh){
			mid = new DeviceInformation().getData(ctx, isSandbox(),null);
			saveMID(ctx, mid);
		}
		
		return mid;
	}

	public static String getMIDJson(Context ctx) {
		MID mid = getMID(ctx, false);
		return mid != null ? new Gson().toJson(mid) : null;
	}

	/**
	 * True only when UserContext.url equals the homolog URL constant.
	 */
	public static boolean isSandbox(){
		return URL_HERMES_HOMOLOG.equals((UserContext.url));
	}
}
