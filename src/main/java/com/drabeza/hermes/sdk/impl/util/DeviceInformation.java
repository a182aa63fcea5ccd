/*
 * Collects app, device, locale, telephony, account and identifier data into one MID object that
 * getData creates on first call and refills on later calls on the same instance. getData reads
 * most values itself and uses private helpers for the package info, Google account names, Play
 * Store presence and an uppercase SHA-1 hex digest of ANDROID_ID. The TelephonyManager is held in
 * a static field set from the first context given, while getMsisdn looks up its own. The caller's
 * attribute map, when given, is filled in place and attached to the MID as user details.
 */
package com.drabeza.hermes.sdk.impl.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.impl.util.openudid.OpenUDID_manager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DeviceInformation {
	
	/**
	 * Reused across calls, so each getData call overwrites fields on the same object that earlier
	 * calls returned.
	 */
	private MID mid;
	
	/**
	 * Static, so every instance shares the manager obtained from the first context passed to
	 * getData.
	 */
	private static TelephonyManager telephonyManager;
	
	/**
	 * Matches any non-digit character, so getMsisdn turns "+55 (11) 9999-0000" into
	 * "551199990000".
	 */
	private static final Pattern MSISDN_COMPILE_REGEX = Pattern.compile("[^0-9]");

	@SuppressWarnings("deprecation")
	public MID getData(Context mContext, boolean isHomolog, Map<String, String> userAttributes ) {
		
		if (this.mid == null) {
			this.mid = new MID();
		}
		
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		PackageInfo pinfo = getPackageInformation(mContext);
		
		WebSettings webSetting = null;
		
		// True only when called on the main thread; from any other thread webSetting stays null
		// and the WebView user agent is left unset.
		if(Looper.myLooper() != null && Looper.getMainLooper() != null && Looper.myLooper().equals(Looper.getMainLooper())) {
			webSetting = new WebView(mContext).getSettings();
		} 
		
		// Runs before the isInitialized check further down, which decides whether an OpenUDID is
		// stored at all.
		OpenUDID_manager.sync(mContext);

		mid.setAppVersion(pinfo.versionName);

		try {
			// Without phone-state permission getDeviceId throws SecurityException; it is logged
			// and the IMEI keeps its previous value.
			mid.setIMEI(telephonyManager.getDeviceId());
		} catch (SecurityException e) {
			Log.e("Hermes", "No device id available", e);
		}
                
		// Takes everything after the first underscore of the locale string, e.g. "pt_BR" gives
		// "BR". With no underscore, the country is empty.
		int sep = Locale.getDefault().toString().indexOf("_");
		mid.setCountry(sep >= 0 ? Locale.getDefault().toString().substring(sep + 1) : "");

		mid.setDevice(Build.MODEL);

		mid.setSystemVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));

		// Build.TIME is the system image's build time in milliseconds since the epoch.
		mid.setNanotime(Build.TIME);

		mid.setTimezone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

		mid.setSystemName("Android");

		mid.setManufacturer(Build.MANUFACTURER);

		mid.setSdkVersion("3.0.25");
		
		if(webSetting != null) {
			mid.setWebViewUserAgent(webSetting.getUserAgentString());
		}
		
		mid.setHomolog(isHomolog);

		// Uses the part before the first underscore, e.g. "pt_BR" gives "pt"; a locale with no
		// underscore falls back to its display name, e.g. "English" rather than "en".
		if (Locale.getDefault().toString().contains("_")) {
			mid.setLanguage(Locale.getDefault().toString()
					.substring(0, Locale.getDefault().toString().indexOf("_")));
		} else {
			mid.setLanguage(Locale.getDefault().getDisplayLanguage());
		}

		if (OpenUDID_manager.isInitialized()) {
			mid.setOpenUDID(OpenUDID_manager.getOpenUDID());
		}

		// 'U' = unknown, 'N' = no SIM, 'Y' = any other state
		char state = 'Y';
		
		// Any state other than unknown or absent, such as ready or PIN required, leaves 'Y'.
		switch (telephonyManager.getSimState()) {
		case TelephonyManager.SIM_STATE_UNKNOWN:
			state = 'U';
			break;

		case TelephonyManager.SIM_STATE_ABSENT:
			state = 'N';
			break;
		}

		boolean isPlayStoreInstalled = isPlayStoreInstalled(mContext);
		
		// A caller-supplied map is modified in place, so its keys added below are visible to the
		// caller afterwards.
		Map<String, String> map = userAttributes == null ? new HashMap<String, String>(4) : userAttributes;
		
		String[] accounts = getGoogleAccounts(mContext);
		
		// The first account becomes the email and every account gets a numbered key, e.g. two
		// accounts give GoogleAccount1 and GoogleAccount2.
		if (accounts != null
				&& accounts.length > 0) {
			
		    mid.setEmail(accounts[0]);
		
			for (int i = 0; i < accounts.length; i++) {
				map.put("GoogleAccount" + (i+1), accounts[i]);
			}
		}
		
		// getGoogleAccounts returns an empty array rather than null, so this branch runs exactly
		// when no Google account exists.
		if (accounts == null
				|| accounts.length == 0) {
			map.put("GoogleAccount" + 1, "No account");
		}
		
		// Stored as "true"/"false" and the SIM state as a one-character string "U", "N" or "Y".
		map.put("GooglePlayStore", String.valueOf(isPlayStoreInstalled));
		
		map.put("SIMState", String.valueOf(state));
		
		mid.setUserDetails(map);
		
		String msisdn = getMsisdn(mContext);
		
		mid.setMsisdn(msisdn);
		
		String carrier = telephonyManager.getNetworkOperatorName();
		
		mid.setCarrier(carrier);
		
		String android_id = Settings.Secure.getString(mContext.getContentResolver(),
			        Settings.Secure.ANDROID_ID); 
		
		// A null ANDROID_ID makes getHash return null, so Odin1 is set to null.
		mid.setOdin1(getOdin1(android_id));
		
		return mid;
	}
	
	/**
	 * Keeps only accounts of type "com.google", in AccountManager order, and returns an empty
	 * array when none match.
	 */
	private static String[] getGoogleAccounts(Context context) {
        ArrayList<String> result = new ArrayList<String>(2);
        Account[] accounts = AccountManager.get(context).getAccounts();
        for (Account account : accounts) {
            if (account.type.equals("com.google")) {
                result.add(account.name);
            }
        }
        String[] resultAsArray = new String[result.size()];
        result.toArray(resultAsArray);
        return resultAsArray;
    }
	
	private static boolean isPlayStoreInstalled(final Context context) {
	    final Intent intent =
	            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dummy"));
	    final PackageManager manager = context.getPackageManager();
	    if (manager == null) {
	        return false;
	    }
	    try {
	        final List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
	        if (infos != null && infos.size() > 0) {
	            for (ResolveInfo info : infos) {
	                if (info.activityInfo != null
	                        && info.activityInfo.packageName.startsWith("com.android.vending")) {
	                    return true;
	                }
	            }
	        }
	    } catch (Exception ex) {
	        Log.e("Hermes", "Exception occurred while checking Google play store: " + ex.getMessage());
	    }
	    return false;
	}
	
	public static String getMsisdn(Context context) {
		
		TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String line1Number = telephonyMgr.getLine1Number();
		
		if(line1Number != null) {
			return MSISDN_COMPILE_REGEX.matcher(line1Number).replaceAll(""); 
		}
		
		return null;
	}
	
	private static String getOdin1(final String input) {
		return bin2hex(getHash(input, "SHA-1"));
	}
	
	/**
	 * Returns null when the algorithm is unavailable or the input is null; the input is encoded
	 * with the platform default charset.
	 */
	private static byte[] getHash(String input, String algorithm) {
		  MessageDigest digest = null;
		  try {
			  digest = MessageDigest.getInstance(algorithm);
		  } catch (NoSuchAlgorithmException nsae) {
			  Log.e("Hermes", "Exception occurred while generating hash: " + nsae.getMessage());
		  }
		
		  if (digest != null && input != null) {
			  digest.reset();
			  byte[] data = digest.digest(input.getBytes());			  
			  return data;
		  }
		
		  return null;  
	}
	
	private static String bin2hex(byte[] data) {
		  if (data == null) {
			  return null;
		  }
		  // BigInteger(1, data) reads the bytes as a positive number and the width pads leading
		  // zeros, e.g. a 20-byte SHA-1 uses "%040X" and always yields 40 uppercase hex digits.
		  return String.format("%0" + (data.length*2) + "X", new BigInteger(1, data));
	}
	
	/**
	 * Returns null, after logging, when there is no package manager or the package is not found.
	 */
	private static PackageInfo getPackageInformation(Context context) {
		
		PackageManager pkgmanager = context.getPackageManager();
		
		PackageInfo pkginfo = null;

		if (pkgmanager != null) {
			try {
				pkginfo = pkgmanager.getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("Hermes", "Exception occurred while getting package name: " + e.getMessage());
			}
		}
		
		return pkginfo;
	}
	
	public static int getAppVersionCode(Context mContext) {
		
		PackageInfo pinfo = getPackageInformation(mContext);
		        
		return pinfo.versionCode;
	}
}
