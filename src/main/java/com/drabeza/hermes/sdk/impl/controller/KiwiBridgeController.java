/*
 * Moves a user's subscriptions and user details from the Hermes backend into the kiwi SDK, and
 * registers individual subscriptions with kiwi. migrateSubscriptions fetches Hermes subscriptions,
 * skips those whose transaction id kiwi already holds locally, and routes the rest by platform:
 * Google Play purchases go through an in-app billing setup and inventory query, MOZCA ones through
 * a carrier sync, and carrier ones straight to registerSubscription. Completion is recorded twice:
 * as booleans in the "mypref" SharedPreferences file and as string entries in kiwi private
 * settings. An asynchronous kiwi registration error clears the subscriptions flag again, so a
 * later migrateSubscriptions call retries.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabeza.hermes.billing.IabHelper;
import com.drabeza.hermes.billing.IabResult;
import com.drabeza.hermes.billing.Inventory;
import com.drabeza.hermes.billing.Purchase;
import com.drabeza.hermes.billing.SkuDetails;
import com.drabeza.hermes.sdk.bean.UserObject;
import com.drabeza.hermes.sdk.bean.request.CarrierSyncSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.response.SubscriptionResponse;
import com.drabeza.hermes.sdk.impl.util.KiwiSDKContainer;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.api.model.SubscriptionType;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GoogleReceiptData;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class KiwiBridgeController {
    /**
     * Namespace passed to retrieveLocalPrivateSettings by every method that reads or writes kiwi
     * private settings here.
     */
    private static final String DEFAULT_SETTINGS_NAMESPACE = "default";
    /**
     * Prefixes for the kiwi private settings keys; each is joined with the kiwi application key,
     * so the stored key is the prefix followed directly by that key.
     */
    private static final String SETTINGS_DETAILS_MIGRATED = "kiwi_details_migrated_";
    private static final String SETTINGS_SUBSCRIPTIONS_MIGRATED = "kiwi_subscriptions_migrated_";
    private static final String TAG = "Hermes";
    /**
     * Keys in the "mypref" SharedPreferences file; each boolean defaults to false when absent.
     */
    private static final String USER_DETAILS_MIGRATED_KEY = "user_details_migrated_to_kiwi";
    private static final String SUBSCRIPTIONS_MIGRATED_KEY = "subscriptions_migrated_to_kiwi";
    /**
     * Shared Gson instance, used only to parse MOZCA receipt JSON.
     */
    private static final Gson GSON = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map<String,
     * String> instead of a map of untyped values.
     */
    private static final Type RECEIPT_DATA_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * Builds an auto-renewable kiwi registration command and submits it with a listener. The
     * return value only says whether the command was handed to kiwi: true is returned right after
     * register() without waiting for any callback, and false only when building or submitting
     * throws synchronously.
     */
    public static boolean registerSubscription(final Context context, String hermesSubscriptionPlatform, String sku, 
            String receiptData, String transactionId) {
        try {
            KLog.d(KiwiBridgeController.class, TAG, "Registering subscription with sku={0}, receiptData={1}, hermesSubscriptionPlatform={2}", 
                    sku, receiptData, hermesSubscriptionPlatform);
            // Any platform string other than "MOZCA" or "CARRIER", including null, becomes GOOGLE.
            SubscriptionPlatform kiwiSubscriptionPlatform = discoverSubscriptionPlatform(hermesSubscriptionPlatform);
            
            KLog.d(KiwiBridgeController.class, TAG, "Subscription platform discovered = {0}", kiwiSubscriptionPlatform);
            final RegisterSubscriptionCommand registerSubscriptionCommand = new RegisterSubscriptionCommand()
                .withTransactionId(transactionId)
                .withSubscriptionPlatform(kiwiSubscriptionPlatform)
                .withSubscriptionType(SubscriptionType.AUTO_RENEWABLE)
                .withSku(sku)
                .withReceiptData(receiptData);

            // Obtained per call from KiwiSDKContainer using the given context.
            final KiwiSDK kiwiSDK = KiwiSDKContainer.getKiwiSDK(context);
            kiwiSDK.subscription().register(registerSubscriptionCommand, new RegisterSubscriptionListener() {

                @Override
                public void onRegisteredSubscription(Subscription subscription) {
                    KLog.d(KiwiBridgeController.class, TAG, "Subscription registered! Subscription={0}", subscription);
                }

                @Override
                public void onRestoredSubscription(Subscription subscription) {
                    KLog.d(KiwiBridgeController.class, TAG, "Subscription restored! Subscription={0}", subscription);
                }

                @Override
                public void onProcessingSubscription() {
                    KLog.d(KiwiBridgeController.class, TAG, "Subscription is being processed on kiwi!");
                }

                @Override
                public void onInvalidSubscription(Subscription subscription) {
                    KLog.d(KiwiBridgeController.class, TAG, "Subscription invalid! Subscription={0}", subscription);
                }

                // Clearing both migration flags here means a failed registration makes the next
                // migrateSubscriptions run start over instead of stopping at the "already
                // migrated" check.
                @Override
                public void onError() {
                    unmarkSubscriptionsAsMigrated(context);
                    KLog.e(KiwiBridgeController.class, TAG, "Error trying register the subscription. {0}", registerSubscriptionCommand);
                }
            });
            
            // Reached as soon as register() returns, so callers count the subscription as migrated
            // even if onError fires later.
            return true;
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Exception occurred while registering subscription on kiwi. message={0}", e.getMessage(), e);
        }
        return false;
    }
    
    /**
     * Maps Hermes platform names to kiwi platforms; for example "CARRIER" gives SBS and "APPLE" or
     * null gives GOOGLE.
     */
    private static SubscriptionPlatform discoverSubscriptionPlatform(String hermesSubscriptionPlatform) {
        SubscriptionPlatform kiwiSubscriptionPlatform = SubscriptionPlatform.GOOGLE;
        if ("MOZCA".equals(hermesSubscriptionPlatform)) {
            kiwiSubscriptionPlatform = SubscriptionPlatform.MOZCA;
        } else if ("CARRIER".equals(hermesSubscriptionPlatform)) {
            kiwiSubscriptionPlatform = SubscriptionPlatform.SBS;
        }
        return kiwiSubscriptionPlatform;
    }
    
    /**
     * Runs at most once per installation unless a registration error resets the flag. Null or
     * empty Hermes results return without setting the flag, so the next call tries again. Any
     * exception from a per-platform helper ends the loop and also leaves the flag unset.
     */
    public static void migrateSubscriptions(final Context context, String playLicenseKey) {
        try {
            if (subscriptionsAlreadyMigrated(context)) {
                KLog.d(KiwiBridgeController.class, TAG, "Subscriptions were already migrated to kiwi.");
                return;
            }
            List<SubscriptionResponse> hermesSubscriptions = SubscriptionController.getAllSubscriptions(context);
            if(hermesSubscriptions == null || hermesSubscriptions.isEmpty()) {
                KLog.d(KiwiBridgeController.class, TAG, "Subscriptions were not found on hermes or network is unavailable.");
                return;
            }
            
            int numberOfSubscriptionsMigrated = 0;
            int numberOfSubscriptions = hermesSubscriptions.size();
            KiwiSDK kiwiSDK = KiwiSDKContainer.getKiwiSDK(context);
            // Snapshot of kiwi's local subscriptions, taken once and used for the duplicate check
            // on every Hermes subscription.
            Set<Subscription> localSubscriptions = kiwiSDK.subscription().getLocalSubscriptions();
            for (SubscriptionResponse hermesSubscription : hermesSubscriptions) {
                // Inactive subscriptions are only logged; they still go through the same migration
                // below.
                if(!hermesSubscription.isActive()) {
                    KLog.d(KiwiBridgeController.class, TAG, "Subscription is not active anymore, but it will be migrated. " +
                            "[sku={0}, subscriptionPlatform={1}, receiptData={2}]", hermesSubscription.getExternalProductId(), 
                            hermesSubscription.getSubscriptionPlatform(), hermesSubscription.getReceiptData());
                }
                
                // A match by external transaction id counts as migrated, so it keeps the
                // subscription from blocking the completion flag.
                if (subscriptionAlreadyMigrated(localSubscriptions, hermesSubscription)) {
                    KLog.d(KiwiBridgeController.class, TAG, "Subscription already migrated to kiwi."
                            + " [sku={0}, subscriptionPlatform={1}, receiptData={2}]", hermesSubscription.getExternalProductId(), 
                            hermesSubscription.getSubscriptionPlatform(), hermesSubscription.getReceiptData());
                    numberOfSubscriptionsMigrated++;
                    continue;
                }
                
                boolean migrated = false;
                // Because the mapping defaults to GOOGLE, every unrecognised Hermes platform takes
                // the Google Play path.
                SubscriptionPlatform subscriptionPlatform = discoverSubscriptionPlatform(hermesSubscription.getSubscriptionPlatform());
                if (subscriptionPlatform == SubscriptionPlatform.MOZCA) {
                    migrated = migrateMozcaSubscription(context, localSubscriptions, hermesSubscription);
                } else if (subscriptionPlatform == SubscriptionPlatform.SBS) {
                    migrated = migrateSBSSubscription(context, localSubscriptions, hermesSubscription);
                } else if (subscriptionPlatform == SubscriptionPlatform.GOOGLE) {
                    migrated = migrateGooglePlaySubscription(context, localSubscriptions, hermesSubscription, playLicenseKey);
                } else {
                    KLog.w(KiwiBridgeController.class, TAG, "Subscription is from a unknown platform "
                            + "unsupported for migration to kiwi.platform={}. hermesSubscription={}", subscriptionPlatform, hermesSubscription);
                }
                if (migrated) {
                    numberOfSubscriptionsMigrated++;
                }
            }
            // The flag is set only when every fetched subscription was counted; with 3
            // subscriptions and 2 counted it stays unset, and the next run rechecks all 3 against
            // kiwi's local list.
            if (numberOfSubscriptionsMigrated == numberOfSubscriptions) {
                markSubscriptionsAsMigrated(context);
            }
            
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Exception occurred while migrating subscriptions to kiwi. message={0}", e.getMessage(), e);
        }
    }

    /**
     * Blocks the calling thread for up to about 60 seconds while billing setup and the inventory
     * query finish in MyIabHelperListener. Returns false without a license key, on timeout, or
     * when the listener does not report success.
     */
    private static boolean migrateGooglePlaySubscription(Context context, Set<Subscription> localSubscriptions,
            SubscriptionResponse hermesSubscription, String playLicenseKey) {
        try {
            if (playLicenseKey == null) {
                KLog.e(KiwiBridgeController.class, TAG, "Could not migrate a subscription without Google playLicenseKey. "
                        + "Please, provide the playLicenseKey on hermes#init due subscription migration to kiwi");
                return false;
            }
            BillingIabHelperController billingController = BillingIabHelperController.getBillingController();
            MyIabHelperListener myIabHelperListener = new MyIabHelperListener(context, hermesSubscription, billingController);
            
            // The listener receives the setup result and does the inventory lookup and
            // registration, so the loop below only polls its finished and success fields.
            billingController.startSetup(context, playLicenseKey, myIabHelperListener);
            
            try {
                // toSeconds on SECONDS returns its argument unchanged, so this is 60; each loop
                // pass sleeps one second, giving a wait of about 60 seconds.
                long timeout = TimeUnit.SECONDS.toSeconds(60);
                KLog.d(KiwiBridgeController.class, TAG, "Waiting setup finish for {0} seconds.", timeout);
                long i = 0;
                // Stops early once the listener sets finished; otherwise it runs until i reaches
                // 60.
                while(!myIabHelperListener.isFinished() && i < timeout) {
                    try {
                        Thread.sleep(TimeUnit.SECONDS.toMillis(1));
                        if (myIabHelperListener.isFinished()) {
                            return myIabHelperListener.isSuccess();
                        }
                    } catch (InterruptedException e) {
                        // keep waiting until the timeout is reached
                    }
                    // Also runs after an interrupted sleep, so interruptions still use up the
                    // timeout instead of extending it.
                    i++;
                }
                // After a timeout, success still holds its default false unless the listener
                // finished between the last check and this read.
                return myIabHelperListener.isSuccess();
            } catch(Exception e) {
                KLog.e(KiwiBridgeController.class, TAG, "Error waiting for migrate GOOGLE PLAY subscription finish! message={0}.", 
                        e.getMessage(), e);
            }
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Exception occurred while migrating GOOGLE PLAY subscriptions to kiwi. message={0}", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Setup callback for one Hermes Google Play subscription. It looks up the matching purchase
     * and registers it with kiwi, then exposes finished and success for the polling loop in
     * migrateGooglePlaySubscription.
     */
    private static class MyIabHelperListener implements IabHelper.OnIabSetupFinishedListener {
        private final Context context;
        private final SubscriptionResponse hermesSubscription;
        private final BillingIabHelperController billingController;
        /**
         * Plain fields written by the billing callback and read by the polling thread; success
         * stays false on every early return.
         */
        private boolean finished;
        private boolean success;

        public MyIabHelperListener(Context context, SubscriptionResponse hermesSubscription, BillingIabHelperController billingController) {
            this.context = context;
            this.hermesSubscription = hermesSubscription;
            this.billingController = billingController;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * The setup result is not inspected; the inventory query is made whatever the outcome.
         */
        @Override
        public void onIabSetupFinished(IabResult result) {
            try {                                                                    
                String sku = hermesSubscription.getExternalProductId();
                // Queries only the single Hermes product id, so the inventory holds data for that
                // sku only.
                List<String> skuList = Arrays.asList(sku);
                Inventory inventory = billingController.queryInventory(skuList);
                // A missing inventory or purchase ends the attempt with success still false; the
                // finally block still marks it finished.
                if (inventory == null) {
                    KLog.d(this, TAG, "Inventory for sku {0} was not found!", sku);
                    return;
                }
                Purchase purchase = inventory.getPurchase(sku);
                if (purchase == null) {
                    KLog.d(this, TAG, "Purchase for sku {0} was not found!", sku);
                    return;
                }
                // Returns null when SkuDetails is missing or the JSON cannot be parsed.
                GoogleReceiptData receiptData = buildGooglePlayReceiptData(purchase, inventory);
                
                // Registration uses the Hermes platform, product id and transaction id, but the
                // freshly built Google receipt JSON as receipt data.
                success = registerSubscription(context, hermesSubscription.getSubscriptionPlatform(), 
                        hermesSubscription.getExternalProductId(), JsonUtils.writeValueAsString(receiptData), 
                        hermesSubscription.getExternalTransactionId());
            } finally {
                // In finally, so even an exception thrown above releases the waiting loop right
                // away instead of after the full timeout.
                finished = true;
            }
        }
    }
    
    /**
     * Combines the purchase's and the SKU details' original JSON, each parsed into a Map, into one
     * receipt object. Returns null when the inventory has no SkuDetails for the purchase's sku or
     * when either parse throws.
     */
    public static GoogleReceiptData buildGooglePlayReceiptData(Purchase purchase, Inventory inventory) {
        try {
            SkuDetails skuDetails = inventory.getSkuDetails(purchase.getSku());
            if (skuDetails == null) {
                KLog.e(KiwiBridgeController.class, TAG, "SkuDetails can not be null in order to build GooglePlayReceiptData.");
                return null;
            }
            
            GoogleReceiptData googleReceiptData = new GoogleReceiptData()
                                                        .withPurchase(JsonUtils.readValue(purchase.getOriginalJson(), Map.class))
                                                        .withSkuDetails(JsonUtils.readValue(skuDetails.getOriginalJson(), Map.class));

            KLog.d(KiwiBridgeController.class, TAG, "GoogleReceiptData was constructed = {0}", googleReceiptData);
            return googleReceiptData;
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Error building receiptData. message={0}", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Carrier subscriptions already hold receipt data in Hermes, so they are registered with kiwi
     * as they are, with no extra lookup.
     */
    private static boolean migrateSBSSubscription(Context context, Set<Subscription> localSubscriptions,
            SubscriptionResponse hermesSubscription) {
        KLog.d(KiwiBridgeController.class, TAG, "Migrating subscription = "
                + "[sku={0}, subscriptionPlatform={1}, receiptData={2}] to kiwi.", hermesSubscription.getExternalProductId(), 
                hermesSubscription.getSubscriptionPlatform(), hermesSubscription.getReceiptData());
        return registerSubscription(context, hermesSubscription.getSubscriptionPlatform(), hermesSubscription.getExternalProductId(), 
                hermesSubscription.getReceiptData(), hermesSubscription.getExternalTransactionId());
    }

    /**
     * Does not register with kiwi directly. It asks Hermes to sync the carrier subscription and
     * treats any non-null response as migrated.
     */
    private static boolean migrateMozcaSubscription(Context context, Set<Subscription> localSubscriptions,
            SubscriptionResponse hermesSubscription) {
        // Receipt data must be a JSON object of string values holding carrier_id and phone.
        Map<String, String> receiptData = GSON.fromJson(hermesSubscription.getReceiptData(), RECEIPT_DATA_TYPE);
        CarrierSyncSubscriptionRequest carrierSyncSubscriptionRequest = new CarrierSyncSubscriptionRequest();
        // A missing or non-numeric carrier_id makes Long.valueOf throw; nothing here catches it,
        // so it ends the whole migrateSubscriptions loop.
        carrierSyncSubscriptionRequest.setCarrierId(Long.valueOf(receiptData.get("carrier_id")));
        carrierSyncSubscriptionRequest.setPhone(receiptData.get("phone"));
        carrierSyncSubscriptionRequest.setSku(hermesSubscription.getExternalProductId());
        // Requests inactive subscriptions too, matching migrateSubscriptions, which migrates
        // inactive ones as well.
        carrierSyncSubscriptionRequest.setShowInactives(true);
        
        boolean migrated = true;
        // Synchronous call; its result decides the return value on its own.
        SubscriptionResponse subscriptionResponse = CarrierSubscriptionController.carrierSyncSubscription(context, carrierSyncSubscriptionRequest);
        if (subscriptionResponse == null) {
            migrated = false;
            KLog.e(KiwiBridgeController.class, TAG, "The subscription was not synchronized on hermes.");
        }
        return migrated;
    }
    
    public static boolean subscriptionsAlreadyMigrated(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SUBSCRIPTIONS_MIGRATED_KEY, false);
    }
    /**
     * Sets the local flag first, so that flag stays set even if the kiwi private settings update
     * below fails.
     */
    private static void markSubscriptionsAsMigrated(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(SUBSCRIPTIONS_MIGRATED_KEY, true).apply();
        
        // Writes the string "true" under the subscriptions prefix plus the application key, and
        // saves it in the background.
        try {
            KiwiSDK kiwiSDK = KiwiSDKContainer.getKiwiSDK(context);
            PrivateSettings privateSettings = kiwiSDK.user().retrieveLocalPrivateSettings(DEFAULT_SETTINGS_NAMESPACE).get();
            privateSettings.put(SETTINGS_SUBSCRIPTIONS_MIGRATED + kiwiSDK.config().getApplicationKey(), "true");
            privateSettings.saveInBackground();
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Error marking 'subscription as migrated' on kiwi private settings. message={0}", e.getMessage(), e);
        }
    }
    /**
     * Counterpart of markSubscriptionsAsMigrated that writes false and "false". Only the
     * registration error callback calls it.
     */
    private static void unmarkSubscriptionsAsMigrated(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        // Getting the kiwi SDK happens outside the try, so an exception there reaches the caller
        // of onError; only failures in the settings update are logged.
        sharedPreferences.edit().putBoolean(SUBSCRIPTIONS_MIGRATED_KEY, false).apply();
        
        KiwiSDK kiwiSDK = KiwiSDKContainer.getKiwiSDK(context);
        try {
            PrivateSettings privateSettings = kiwiSDK.user().retrieveLocalPrivateSettings(DEFAULT_SETTINGS_NAMESPACE).get();
            privateSettings.put(SETTINGS_SUBSCRIPTIONS_MIGRATED + kiwiSDK.config().getApplicationKey(), "false");
            privateSettings.saveInBackground();
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Error unmarking 'subscription as migrated' on kiwi private settings. message={0}", e.getMessage(), e);
        }
    }
    
    /**
     * Compares only external transaction ids. A null local list, or a local subscription with a
     * null id, never matches, and a null Hermes id never matches either.
     */
    private static boolean subscriptionAlreadyMigrated(Set<Subscription> localSubscriptions,
            SubscriptionResponse hermesSubscription) {
        if (localSubscriptions == null) {
            return false;
        }
        for (Subscription subscription : localSubscriptions) {
            if (subscription.getExternalTransactionId() != null && 
                    subscription.getExternalTransactionId().equals(hermesSubscription.getExternalTransactionId())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Copies Hermes user details into kiwi private settings once. When no user can be fetched it
     * returns without marking, so the next call tries again.
     */
    public static void migrateUserDetails(Context context) {
        try {
            if (userDetailsAlreadyMigrated(context)) {
                KLog.d(KiwiBridgeController.class, TAG, "UserDetails were already migrated to kiwi.");
                return;
            }
            UserObject user = UserController.getUser();
            if(user == null) {
                KLog.d(KiwiBridgeController.class, TAG, "User were not found on hermes or network is unavailable.");
                return;
            }

            // No details means nothing to copy, so the work counts as done and is not repeated.
            if(user.getUserDetails() == null || user.getUserDetails().isEmpty()) {
                KLog.d(KiwiBridgeController.class, TAG, "User has not UserDetails. Marking as migrated.");
                markUserDetailsAsMigrated(context);
                return;
            }
            
            KiwiSDK kiwiSDK = KiwiSDKContainer.getKiwiSDK(context);
            // Each detail key is written as-is into the default namespace, so a detail key equal
            // to an existing setting key replaces that setting.
            PrivateSettings privateSettings = kiwiSDK.user().retrieveLocalPrivateSettings(DEFAULT_SETTINGS_NAMESPACE).get();
            for (Map.Entry<String, String> entry : user.getUserDetails().entrySet()) {
                privateSettings.put(entry.getKey(), entry.getValue());
            }
            // Stored with the details so kiwi settings also show that the migration happened,
            // keyed by application key.
            privateSettings.put(SETTINGS_DETAILS_MIGRATED + kiwiSDK.config().getApplicationKey(), "true");
            privateSettings.saveInBackground();
            
            KLog.d(KiwiBridgeController.class, TAG, "UserDetails were migrated to kiwi successfully");
            // The local flag is set once the background save has started; an exception anywhere
            // above skips this, so the migration runs again next time.
            markUserDetailsAsMigrated(context);
        } catch (Exception e) {
            KLog.e(KiwiBridgeController.class, TAG, "Exception occurred while migrating userDetails to kiwi. message={0}", e.getMessage(), e);
        }
    }
    
    /**
     * Reads the same "mypref" file that markUserDetailsAsMigrated writes.
     */
    public static boolean userDetailsAlreadyMigrated(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(USER_DETAILS_MIGRATED_KEY, false);
    }
    /**
     * Only the local flag is set here; the kiwi settings marker is written in migrateUserDetails,
     * and only when there were details to copy.
     */
    private static void markUserDetailsAsMigrated(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(USER_DETAILS_MIGRATED_KEY, true).apply();
    }
}
