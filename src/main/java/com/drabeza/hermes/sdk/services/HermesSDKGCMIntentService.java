/*
 * Handles an incoming Google Cloud Messaging intent: it reports receipt on a background thread
 * and, for eligible payloads, posts a system notification whose tap fires a broadcast restricted
 * to this package that carries the original extras. onHandleIntent filters by message type and by
 * the "t" and "appNotification" extras, then calls getNotificationParameters. That method picks
 * the broadcast action, URL-decodes the display text and hands it to generateNotification.
 * onHandleIntent ends by completing the wakeful intent, so the wake lock taken when the service
 * was started is released.
 */
package com.drabeza.hermes.sdk.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.controller.PushController;
import com.drabeza.hermes.sdk.impl.util.Config;

import java.net.URLDecoder;

public class HermesSDKGCMIntentService extends IntentService {

	/**
	 * Key of the extra that gates all handling: a data message without it is neither reported nor
	 * shown.
	 */
	public static final String INTENT_T_PARAMETER = "t";
	/**
	 * Key of the extra whose presence, with any value, keeps the receipt report but skips the
	 * SDK's own notification.
	 */
	public static final String INTENT_APP_NOTIFICATION_PARAMETER = "appNotification";

	public HermesSDKGCMIntentService() {
		super("HermesSDKGCMIntentService");
	}

	@Override
	public void onHandleIntent(final Intent intent) {
		Log.d("Hermes","onMessage!");
		
		final Bundle extras = intent.getExtras();
		
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		
		String messageType = null;

		// With no GCM instance, messageType stays null and the data branch below is skipped.
		if (gcm != null) {
			messageType = gcm.getMessageType(intent);
		}

		if (extras != null && !extras.isEmpty()) {
			// Only data messages are processed; any other GCM message type falls straight through
			// to the wake-lock release.
			if (messageType != null && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				final UserContext userContext = new UserContext(this);
				String t = intent.getStringExtra(INTENT_T_PARAMETER);
				String appNotification = intent.getStringExtra(INTENT_APP_NOTIFICATION_PARAMETER);
				if(t!=null) {
					// The receipt report runs on its own thread, so onHandleIntent neither waits
					// for it nor lets it delay the notification.
					final Runnable runnable = new Runnable() {
						@Override
						public void run() {
							PushController.pushReceived(userContext,"ANDROID_PUSH_RECEIVED_EVENT");
						}
					};
					new Thread(runnable).start();
					if(appNotification==null) {
						getNotificationParameters(intent);
					}
				}
			}
			
		}

		// Reached on every normal path, including ignored messages, to release the wake lock held
		// by the receiver that started this service.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Any exception is logged and no notification is posted, including the one URLDecoder.decode
	 * throws when the alert, message or ticker extra is missing.
	 */
	public void getNotificationParameters(Intent intent) {
		try {

			Intent broadcast = null;
			String uniqueNotification = intent.getStringExtra("uniqueNotification");

			// Without "uniqueNotification" the generic action is used. With it, the application id
			// is appended, so id "ab-12" gives an action ending ".ab_12". With no id set,
			// broadcast stays null and nothing is shown.
			if(uniqueNotification==null) {
				broadcast = new Intent("com.drabeza.hermes.sdk.intent.NOTIFICATION");
			} else {
				UserContext.setUserContextVariables();
				if(UserContext.applicationId!=null) {
					broadcast = new Intent("com.drabeza.hermes.sdk.intent.NOTIFICATION."+UserContext.applicationId.replace('-', '_'));
				}

			}

			if(broadcast!=null) {				
				// Text arrives URL-encoded as UTF-8, so both "Hello%20World" and "Hello+World"
				// decode to "Hello World".
				String alert = URLDecoder.decode(intent.getStringExtra("alert"),"UTF-8");
				String message = URLDecoder.decode(intent.getStringExtra("message"),"UTF-8");
				String ticker = URLDecoder.decode(intent.getStringExtra("ticker"),"UTF-8");
				String sound = null;
				if(intent.hasExtra("sound")) {
					sound = URLDecoder.decode(intent.getStringExtra("sound"),"UTF-8");
				}
				if(intent.getExtras()!=null) {
					// Copies every incoming extra so the receiver of the tap broadcast sees the
					// full push payload.
					broadcast.putExtras(intent.getExtras());
				}
				broadcast.setPackage(getPackageName());
				// With request code 0 and FLAG_UPDATE_CURRENT, a later push with the same action
				// replaces the extras of any existing matching PendingIntent. FLAG_IMMUTABLE stops
				// whoever sends it from filling in further values.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, broadcast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// Id 0 makes each new push replace the notification left by the previous one.
				HermesSDKGCMIntentService.generateNotification(this, 0, alert, message, ticker, pendingIntent, sound);
			}
		} catch(Exception e) {
			Log.e("Hermes","Exception occurred on GCM Intent Service: "+e.getMessage());
		}
	}

	public static void generateNotification(Context context, int id, String title, String text, String ticker, PendingIntent intent) {
		generateNotification(context, id, title, text, ticker, intent, null);
	}

	public static void generateNotification(Context context, int id, String title, String text, String ticker, PendingIntent intent, String sound) {
		generateNotification(context, id, title, text, ticker, intent,sound, null);
	}

	/**
	 * Sound names a resource in the app's res/raw folder. A non-blank bigText switches the
	 * notification to the expanded big-text style.
	 */
	public static void generateNotification(Context context, int id, String title, String text, String ticker, PendingIntent intent, String sound, String bigText) {

		int raw = 0;
		// Icons are tried in order: Config.notificationIcon, then the app's own icon, then the
		// platform alert icon when both are 0.
		int smallIconResource = Config.notificationIcon;

		if(smallIconResource==0 && context!=null) {
			ApplicationInfo appInfo = context.getApplicationInfo();
			if(appInfo!=null) {
				smallIconResource = appInfo.icon;
			}
		}

		if(sound!=null && sound.length()>0) {
			// getIdentifier returns 0 for an unknown name, so sound "chime" is used only if
			// R.raw.chime exists; otherwise raw stays 0 and the defaults apply.
			int resId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
			if(resId>0) {
				raw = resId;
			}
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setAutoCancel(true);        
		builder.setUsesChronometer(false);
		builder.setPriority(Notification.PRIORITY_DEFAULT);
		builder.setTicker(ticker);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setSmallIcon(smallIconResource == 0 ? android.R.drawable.ic_dialog_alert : smallIconResource);
		
		if(raw == 0) {
		   builder.setDefaults(Notification.DEFAULT_ALL);
		} else {
		   // Custom raw sound, keeping the default lights and vibration
		   builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + raw));
		   builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
		}

		// Tapping fires the given PendingIntent, and setAutoCancel above dismisses the
		// notification at the same moment.
		builder.setContentIntent(intent); 

		if(context!=null) {		
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = null;
			// Whitespace-only big text counts as absent and gives the plain style.
			if(bigText!=null && !bigText.trim().equals("")) {
				NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
				bigTextStyle.bigText(bigText);
				notification = bigTextStyle.build();
			} else {
				notification = builder.build();
			}
			notificationManager.notify(id, notification);
		}
	}
}
