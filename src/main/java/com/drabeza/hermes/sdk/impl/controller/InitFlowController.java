/*
 * Starts the SDK. init stores device information once and then runs initFlow on a new thread.
 * initFlow gets the push token, refreshes an existing registration, runs an install request when
 * the "install" or "userId" preference is missing, and then runs the sync buffer, the inbox fetch
 * and sync, and the subscription and user-detail migrations, in that order. installRequest saves
 * the returned userId, install flag and scenario, notifies the listener and broadcasts success. On
 * failure it maps the exception class to a numeric code and passes everything to
 * ListenerControl.handleTry.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.drabeza.hermes.sdk.bean.InitObject;
import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.bean.response.InstallPostResponse;
import com.drabeza.hermes.sdk.bean.response.UpdatePostResponse;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.enums.ErrorEnum;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.exceptions.InstallException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.ComplexPreferences;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.dao.MIDDao;
import com.drabeza.hermes.sdk.impl.util.DeviceInformation;
import com.drabeza.hermes.sdk.listener.InstallEventListener;
import com.drabeza.hermes.sdk.listener.ListenerControl;

import java.io.IOException;

public class InitFlowController {
	private UserContext userContext;
    /**
     * One PushController serves every token lookup made by this instance.
     */
    PushController pushController = new PushController();

    /**
     * userContext is assigned before the thread starts, so initFlow and installRequest use this
     * call's context. A MID is built and saved only when the preferences hold no "mid" object,
     * which keeps later runs from overwriting it.
     */
    public void init(final InitObject initObject, UserContext userContext) {
    	Log.i("Hermes", "HermesSDK initializing. Version: 3.0.25");
    	
    	this.userContext = userContext;
    	
		ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(initObject.getContext(), "mypref", Context.MODE_PRIVATE);
		if(complexPreferences != null) {
			if(complexPreferences.getObject("mid", MID.class) == null) {
				DeviceInformation deviceInformation = new DeviceInformation();
				MID mid = deviceInformation.getData(initObject.getContext(), initObject.isSandbox(), initObject.getUserDetails());
				MIDDao.saveMID(initObject.getContext(), mid);
			}
		}

		// All network work runs on a separate thread, so init returns at once.
		Runnable runnable = new Runnable() {
    		public void run() {
    			initFlow(initObject.getContext(), initObject.getUserFacebookId(), initObject.getFallbackScenario(),
    					initObject.getInstallListener(), initObject.isUseGooglePlayCampaign(), initObject.getPlayLicenseKey());
    		}
    	};
    	Thread thread = new Thread(runnable);
    	thread.start();
    }

    /**
     * updateRequest runs before the install check, so on a first run, with "install" not yet 1, it
     * does nothing. An interruption during the campaign wait skips the install request, but the
     * sync and migration steps below still run.
     */
    private void initFlow(Context context, String userFacebookId, ScenarioV2 scenarioV2, InstallEventListener installEventListener, boolean useCampaign, String playLicenseKey) {
        pushController.getPushToken(context);

        // Refreshes the registration when the app is already installed
        updateRequest(context, userFacebookId);
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        if(!sharedPreferences.contains("install") || !sharedPreferences.contains("userId")) {
            try {
                String campaign = null;
                if(useCampaign) {
                	// Waits 10000 ms, then reads whatever "utm_campaign" holds at that moment; a
                	// missing value sends a null campaign.
                	Thread.sleep(10000);
                	campaign = sharedPreferences.getString("utm_campaign", null);
                	if(campaign == null) {
                        Log.d("Hermes", "No campaign sent from Google Play");
                	} else {
                        Log.d("Hermes", "Campaign = " + campaign);
                	}
                }

                installRequest(context, userContext, campaign, userFacebookId, scenarioV2, installEventListener);
            } catch (InterruptedException e) {
                Log.e("Hermes", "Exception occurred during init flow (install): " + e.getMessage());
            }
        }

        // These steps run whether or not the install above succeeded.
        SyncBufferController.initSyncBuffer(context);
        InboxController.getInboxMessages(context);
        InboxController.synchronizeInbox(context);
        KiwiBridgeController.migrateSubscriptions(context, playLicenseKey);
        KiwiBridgeController.migrateUserDetails(context);
    }

    /**
     * Synchronized on the instance, so concurrent install requests through one controller run one
     * at a time.
     */
    public synchronized void installRequest(Context context, UserContext userContext, String campaign, String userFacebookId, ScenarioV2 scenarioV2, InstallEventListener installEventListener) {
    	ListenerControl listenerControl = new ListenerControl();
        try {
            InstallPostResponse installPostResponse = UserController.installPost(userContext, pushController.getPushToken(context), campaign, userFacebookId);
            // A null response or a missing userId is reported through the InstallException path,
            // code 1.
            if(installPostResponse == null || installPostResponse.getUserId() == null){
                throw new InstallException();
            } else {
            	SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // userId and install=1 are committed in two separate writes, and then
                // BackupManager.dataChanged asks Android to schedule a backup of app data.
                sharedPreferences.edit().putString("userId", installPostResponse.getUserId()).commit();
                sharedPreferences.edit().putInt("install", 1).commit();
                BackupManager m = new BackupManager(context);
                m.dataChanged();

                // A scenario from the server wins. Otherwise the fallback scenario is stored and
                // also set on the response, so the listener and broadcast get one whenever a
                // fallback was given.
                if(installPostResponse.getScenario() != null) {
                	ComplexPreferences cPreferences = ComplexPreferences.getComplexPreferences(context, "mypref", Context.MODE_PRIVATE);
                	cPreferences.putObject("scenarioV2", installPostResponse.getScenario());
                    cPreferences.commit();
                } else if(scenarioV2 != null) {
                    installPostResponse.setScenario(scenarioV2);
                	ComplexPreferences cPreferences = ComplexPreferences.getComplexPreferences(context, "mypref", Context.MODE_PRIVATE);
                	cPreferences.putObject("scenarioV2", scenarioV2);
                    cPreferences.commit();
                }
                if(installEventListener != null) {
                	ListenerControl.handleSuccess(installEventListener, installPostResponse);
                }

                //Broadcast event (success)
                broadcastSuccessInstall(context, installPostResponse);

                EventsDao eventsDao = EventsDao.getEventsDao(context);
                // On success, the first stored INSTALL event is deleted from EventsDao.
                eventsDao.deleteFirstEvent(EventsEnum.INSTALL);
            }
        } catch (Exception e) {
            Log.e("Hermes", "Exception occurred during init flow (install request): " + e.getMessage());

            String status;
            int response;

            // Matching uses exact class equality, so subclasses fall through to code 0. For
            // example, FileNotFoundException, a subclass of IOException, gets EXCEPTION with code
            // 0, not 2.
            if(e.getClass().equals(InstallException.class)) {
                status = ErrorEnum.INSTALL_EXCEPTION.toString();
                response = 1;
            } else if(e.getClass().equals(IOException.class)) {
                status = ErrorEnum.IO_EXCEPTION.toString();
                response = 2;
            } else if(e.getClass().equals(NullPointerException.class)) {
                status = ErrorEnum.NULL_POINTER_EXCEPTION.toString();
                response = 3;
            } else if(e.getClass().equals(InterruptedException.class)) {
                status = ErrorEnum.INTERRUPTED_EXCEPTION.toString();
                response = 4;
            } else if(e.getClass().equals(HermesServerException.class)) {
                status = ErrorEnum.HERMES_SERVER_EXCEPTION.toString();
                response = 5;
            } else {
                status = ErrorEnum.EXCEPTION.toString();
                response = 0;
            }

            // handleTry receives every original install argument along with the code and status
            // name.
            listenerControl.handleTry(context, userContext, campaign, userFacebookId, scenarioV2, installEventListener, response, status);
        }
    }

    /**
     * The intent is restricted to this app's package, with action
     * "<package>.HERMES_INSTALL_SUCCESS" and the userId as an extra; a send failure is only
     * logged.
     */
    private void broadcastSuccessInstall(Context context, InstallPostResponse installPostResponse) {
        Intent intent = new Intent();
        intent.setAction(context.getPackageName() + ".HERMES_INSTALL_SUCCESS");
        intent.setPackage(context.getPackageName());
        intent.putExtra("userId", installPostResponse.getUserId());
        try {
            context.sendBroadcast(intent);
        } catch(Exception e) {
            Log.e("Hermes", "Unexpected error broadcasting intent! message=" + e.getMessage(), e);
        }
    }

    /**
     * Acts only when the "install" preference is 1. It sends the token and the stored MID, with
     * any saved "referrer" attached. The referrer is removed only when the update returns status
     * code 0, so otherwise it is sent again on the next call. "Already registered" is logged
     * whatever the update returned.
     */
    public void updateRequest(Context context, String userFacebookId) {
    	SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        int look = sharedPreferences.getInt("install", 0);
        if(look == 1) {
            String token = pushController.getPushToken(context);
            Log.d("Hermes", "Token: " + token);
            MID mid = MIDDao.getMID(context, true);
            String referrer = sharedPreferences.getString("referrer", null);
            if(referrer != null) {
            	mid.setReferrer(referrer);
            }
            UpdatePostResponse response = UserController.updatePost(userContext, token, mid, null, userFacebookId, false);
            if(response != null && response.getStatusCode() == 0) {
            	if(referrer != null) {
            		// Sent ok, no more need to send old referrer
                	sharedPreferences.edit().remove("referrer").commit();
            	}
            }
            Log.v("Hermes", "Already registered");
        }
    }
    
}
