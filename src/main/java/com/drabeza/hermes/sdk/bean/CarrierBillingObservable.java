/*
 * Runs the carrier-billing pincode subscription flow on a background thread and reports its
 * outcome to registered observers. A call clears any stored pin code and asks PincodeController to
 * send a new one. It then polls the shared preferences for a pin code written there, and if one
 * appears it subscribes with it through PincodeController. Every path ends by publishing a
 * CarrierSubscriptionCompleteFlowResponse through notifyObservers, so an observer must be added
 * before createSubscription is called.
 */
package com.drabeza.hermes.sdk.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.hermes.sdk.bean.request.CarrierSubscriptionCompleteFlowRequest;
import com.drabeza.hermes.sdk.bean.request.SendNewPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SubscribeByPincodeRequest;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionCompleteFlowResponse;
import com.drabeza.hermes.sdk.bean.response.GenericResponse;
import com.drabeza.hermes.sdk.enums.CarrierBillingCompleteFlowResultEnum;
import com.drabeza.hermes.sdk.enums.CarrierEnum;
import com.drabeza.hermes.sdk.impl.controller.PincodeController;

import java.util.Observable;

/**
 * Observable to CarrierBilling.
 *
 */

public class CarrierBillingObservable extends Observable {

    /**
     * createSubscription creates the subscription by carrier on HMS. Also, it will intercept SMS to perform automatic subscription.
     * @param context The context.
     * @param request Subscription object
     */
    public void createSubscription(final Context context, final CarrierSubscriptionCompleteFlowRequest request) {
        // Delegates with SMS interception on, so the flow waits for a pin code before giving up.
        createSubscription(context, request, true);
    }

    /**
     * createSubscription requests a pincode for the subscription by carrier on HMS. If intercept SMS is FALSE, the pincode is not waited for and the result is TIMEOUT.
     * @param context The context.
     * @param request Subscription object
     * @param interceptSms Intercept SMS to perform automatic subscription
     */
    public void createSubscription(final Context context, final CarrierSubscriptionCompleteFlowRequest request, final boolean interceptSms) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CarrierSubscriptionCompleteFlowResponse completeFlowResponse = new CarrierSubscriptionCompleteFlowResponse();

                // Mode 0 is private mode; this one "mypref" file holds both the userId gate and
                // the pin code slot that is polled.
                SharedPreferences preferences = context.getSharedPreferences("mypref", 0);

                // Clearing the key first keeps a pin code from an earlier run from being taken as
                // the answer to this request; commit writes synchronously, so the removal is done
                // before the new pin code is requested.
                preferences.edit().remove("carrierBillingPinCode").commit();

                // Only a stored userId lets the flow proceed, though the outgoing requests take
                // their userId from the caller's request.
                if (preferences.getString("userId", null) != null) {

                    SendNewPincodeRequest sendNewPincodeRequest = new SendNewPincodeRequest();
                    sendNewPincodeRequest.setPhone(request.getPhone());
                    sendNewPincodeRequest.setCarrierId(request.getCarrierId());
                    sendNewPincodeRequest.setSku(request.getSku());
                    sendNewPincodeRequest.setRestore(request.getRestore());
                    sendNewPincodeRequest.setUserId(request.getUserId());

                    try {

                        GenericResponse sendPincodeResponse = PincodeController.sendNewPincode(sendNewPincodeRequest);

                        // A null response or success false skips waiting and subscribing, and
                        // observers receive the response as first created.
                        if (sendPincodeResponse != null && sendPincodeResponse.getSuccess()) {

                            boolean hasResponse = false;
                            String sms = null;

                            try {
                                if(request.getCarrierId().equals(CarrierEnum.TELCEL)) {
                                    // For TELCEL the thread waits 15 seconds before any polling,
                                    // even when interception is off.
                                    Thread.sleep(15000);
                                }

                                if (interceptSms) {

                                    // Each pass either finds a pin code or sleeps 5 seconds and
                                    // rereads, and count stops the loop after eight passes, so the
                                    // wait is at most 40 seconds. Example: a pin code written
                                    // after 12 seconds is read after the third sleep and accepted
                                    // on the fourth pass.
                                    int count = 0;
                                    sms = preferences.getString("carrierBillingPinCode", null);

                                    while (count < 8 && !hasResponse) {

                                        if (sms != null) {
                                            hasResponse = true;
                                        }
                                        else {
                                            Thread.sleep(5000);
                                            sms = preferences.getString("carrierBillingPinCode", null);
                                        }

                                        ++count;
                                    }
                                }
                            } catch (InterruptedException e) {
                                // an interrupted wait ends the flow as a timeout
                            }

                            // Only a pin code found by polling leads to subscribing; interception
                            // off, no pin code in time, or an interrupted sleep all end as
                            // TIMEOUT.
                            if (hasResponse) {
                                //SUBSCRIBE
                                SubscribeByPincodeRequest subscribeByPincodeRequest = new SubscribeByPincodeRequest();
                                subscribeByPincodeRequest.setPincode(sms);
                                subscribeByPincodeRequest.setCarrierId(request.getCarrierId());
                                subscribeByPincodeRequest.setPhone(request.getPhone());
                                subscribeByPincodeRequest.setSku(request.getSku());
                                subscribeByPincodeRequest.setPromotionDays(request.getPromotionDays());
                                subscribeByPincodeRequest.setUserId(request.getUserId());
                                subscribeByPincodeRequest.setRestore(request.getRestore());


                                completeFlowResponse = PincodeController.subscribeByPincode(context, subscribeByPincodeRequest);
                            }
                            else {
                                completeFlowResponse.setResult(CarrierBillingCompleteFlowResultEnum.TIMEOUT);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from sending or subscribing ends as FAILURE with a generic
                        // message; interrupted sleeps are caught earlier and never reach here.
                        completeFlowResponse.setStatusMessage("Unknown error.");
                        completeFlowResponse.setResult(CarrierBillingCompleteFlowResultEnum.FAILURE);

                    }
                } else {
                    completeFlowResponse.setStatusMessage("User has no USER ID.");
                    completeFlowResponse.setResult(CarrierBillingCompleteFlowResultEnum.FAILURE);
                }

                // setChanged is required, because Observable's notifyObservers delivers nothing
                // unless the changed flag is set; observers run on this worker thread, not the
                // caller's.
                setChanged();
                notifyObservers(completeFlowResponse);
            }
        };

        // Each call starts its own thread and returns at once, so overlapping calls poll the same
        // pin code key.
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
