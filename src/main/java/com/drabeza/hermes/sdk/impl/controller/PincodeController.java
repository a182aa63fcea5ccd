/*
 * Wraps the carrier-billing PIN flow against the server: sending a PIN to a phone number,
 * verifying it, and creating a carrier subscription with it. The send and verify methods build a
 * URL from UserContext.url plus a path with the user id filled in. They call RequestURL with a
 * JSON body (POST) or a query string (GET), turn the raw reply into a GenericResponse through
 * GenericResponseFactory, and log exceptions instead of throwing them. The two subscribe methods
 * copy the request into a CreateCarrierSubscriptionRequest and leave the network call to
 * CarrierSubscriptionController. They fold its answer into a
 * CarrierSubscriptionCompleteFlowResponse, where status code 0 maps to SUCCESS and any other code,
 * or no answer, maps to FAILURE. Unlike the other controllers, these methods read UserContext.url
 * as it is, without calling UserContext.setUserContextVariables first.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.util.Log;

import com.drabeza.hermes.sdk.bean.factories.GenericResponseFactory;
import com.drabeza.hermes.sdk.bean.request.CreateCarrierSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.SendNewPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SendPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SubscribeByPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.VerifyPincodeRequest;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionCompleteFlowResponse;
import com.drabeza.hermes.sdk.bean.response.CreateCarrierSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.GenericResponse;
import com.drabeza.hermes.sdk.enums.CarrierBillingCompleteFlowResultEnum;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import org.json.JSONObject;

public class PincodeController {

	/**
	 * Keys of the JSON bodies and names of the query parameters built below; they must match the
	 * names the server reads.
	 */
	private static final String MSISDN_PARAMETER = "msisdn";

	private static final String CARRIER_ID_PARAMETER = "carrier_id";

	private static final String SKU_PARAMETER = "sku";

	private static final String PIN_PARAMETER = "pin";

	/**
	 * Key of the restore flag, which only the version 1.1 send request puts in its body.
	 */
	private static final String RESTORE = "restore";

	/**
	 * Send Pin Code
	 * 
	 * @Deprecated use sendNewPincode
	 * 
	 * Method used to send the Pin Code
	 * 
	 * @param sendPincodeRequest
	 * @return GenericResponse
	 */
	@Deprecated
	public static GenericResponse sendPincode(SendPincodeRequest sendPincodeRequest) {

		Log.d("Hermes", "Send Pin Code Request");

		StringBuilder sb = new StringBuilder(UserContext.url);

		// The placeholder is replaced literally, e.g. user id 42 gives
		// "/1.0/user/42/subscription/carrier/sendPincode".
		String urlSendPincode = "/1.0/user/{userId}/subscription/carrier/sendPincode".replace("{userId}", sendPincodeRequest.getUserId());

		sb.append(urlSendPincode);

		// Stays null if building the body or the POST throws, and in that case the factory below
		// is handed null.
		String responseString = null;

		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put(MSISDN_PARAMETER, sendPincodeRequest.getPhone());
			jsonObject.put(CARRIER_ID_PARAMETER, sendPincodeRequest.getCarrierId());

			// POSTs a body such as {"msisdn":..., "carrier_id":...} with a UTF-8 JSON content type
			// and gets back the raw reply text.
			responseString = RequestURL.doHttpPost(sb.toString(), jsonObject.toString(), "application/json; charset=utf-8");

		} catch (Exception e) {
			Log.e("Hermes", "Exception in sendpin " + e.getMessage());
		}

		// Parses the raw reply, which may be null after a failure, into a GenericResponse; what
		// comes back for null is decided by the factory.
		GenericResponse response = GenericResponseFactory.fromServerResponse(responseString);

		Log.d("Hermes", "Returning response " + response);

		return response;
	}

	/**
	 * Send Pin Code
	 * 
	 * Method used to send the Pin Code
	 * 
	 * @param sendPincodeRequest
	 * @return GenericResponse
	 */
	public static GenericResponse sendNewPincode(SendNewPincodeRequest sendPincodeRequest) {

		Log.d("Hermes", "Send Pin Code Request");

		String responseString = null;

		// Here the URL is built inside the try as well, so a failure while building it also just
		// leaves responseString null.
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put(MSISDN_PARAMETER, sendPincodeRequest.getPhone());
			jsonObject.put(CARRIER_ID_PARAMETER, sendPincodeRequest.getCarrierId());
			// sku and restore are the fields this 1.1 request adds over the 1.0 one in
			// sendPincode.
			jsonObject.put(SKU_PARAMETER, sendPincodeRequest.getSku());
			jsonObject.put(RESTORE, sendPincodeRequest.getRestore());

			StringBuilder sb = new StringBuilder(UserContext.url);

			String urlSendPincode = "/1.1/user/{userId}/subscription/carrier/sendPincode".replace("{userId}", sendPincodeRequest.getUserId());

			sb.append(urlSendPincode);

			responseString = RequestURL.doHttpPost(sb.toString(), jsonObject.toString(), "application/json; charset=utf-8");

		} catch (Exception e) {
			Log.e("Hermes", "Exception in sendpin " + e.getMessage());
		}

		GenericResponse response = GenericResponseFactory.fromServerResponse(responseString);

		// Status code 0 counts as success; the null checks guard against a missing response or
		// code, and the branch only logs, so the same response is returned either way.
		if (response != null && response.getStatusCode() != null && response.getStatusCode().intValue() == 0) {

			Log.d("Hermes", "Send pin code success");

		}

		Log.d("Hermes", "Returning response " + response);

		return response;
	}

	/**
	 * 
	 * Method used to verify the Pin Code
	 * 
	 * @param verifyPincodeRequest
	 * @return GenericResponse
	 */
	public static GenericResponse verifyPincode(VerifyPincodeRequest verifyPincodeRequest) {

		Log.d("Hermes", "Verify Pin Code Request");

		// Remains null if anything inside the try throws, so callers of this method must handle a
		// null result.
		GenericResponse response = null;

		try {

			StringBuilder sb = new StringBuilder(UserContext.url);

			String urlVerifyPincode = "/1.0/user/{userId}/subscription/carrier/verifyPincode".replace("{userId}", verifyPincodeRequest.getUserId());

			sb.append(urlVerifyPincode);

			// The PIN travels in the query string of a GET, e.g.
			// ".../verifyPincode?pin=1234&sku=abc", where the sku part appears only when the
			// request has a sku.
			sb.append("?");
			sb.append(PIN_PARAMETER);
			sb.append("=");
			sb.append(verifyPincodeRequest.getPincode());

			if (null != verifyPincodeRequest.getSku()) {
				sb.append("&");
				sb.append(SKU_PARAMETER);
				sb.append("=");
				sb.append(verifyPincodeRequest.getSku());
			}

			String responseString = RequestURL.doHttpGet(sb.toString());

			response = GenericResponseFactory.fromServerResponse(responseString);

		} catch (Exception e) {

			// Only the message is logged; response keeps its null value.
			Log.e("Hermes", e.getMessage());
		}

		Log.d("Hermes", "Returning response " + response);

		return response;
	}

	/**
	 * 
	 * Method used to create a new Carrier Subscription
	 * 
	 * @param context
	 * @param request
	 * @return CarrierSubscriptionCompleteFlowResponse
	 */
	public static CarrierSubscriptionCompleteFlowResponse subscribeByPincode(Context context, SubscribeByPincodeRequest request) {

		// Returned non-null on every path; its result field tells the caller whether the
		// subscription was created.
		CarrierSubscriptionCompleteFlowResponse response = new CarrierSubscriptionCompleteFlowResponse();

		// Copies all the pin request's fields, including phone and carrier id, into the general
		// create request.
		CreateCarrierSubscriptionRequest createSubscriptionRequest = new CreateCarrierSubscriptionRequest();

		createSubscriptionRequest.setPhone(request.getPhone());
		createSubscriptionRequest.setCarrierId(request.getCarrierId());
		createSubscriptionRequest.setSku(request.getSku());
		createSubscriptionRequest.setPinCode(request.getPincode());
		createSubscriptionRequest.setPromotionDays(request.getPromotionDays());
		createSubscriptionRequest.setRestore(request.getRestore());
		createSubscriptionRequest.setUserId(request.getUserId());

		// The network call happens in CarrierSubscriptionController; this method only maps its
		// answer.
		CreateCarrierSubscriptionResponse createResponse = CarrierSubscriptionController.createANewCarrierSubscription(context, createSubscriptionRequest);

		// A missing answer or status code becomes FAILURE with the fixed message REQUEST_EXCEPTION
		// and no status code set.
		if ((null == createResponse) || (null == createResponse.getStatusCode())) {
			response.setResult(CarrierBillingCompleteFlowResultEnum.FAILURE);
			response.setStatusMessage("REQUEST_EXCEPTION");
		} else {
			// Reason, code, message and subscription details are copied whatever the code is, so a
			// failed result still carries the server's explanation.
			response.setReason(createResponse.getReason());
			response.setStatusCode(createResponse.getStatusCode());
			response.setStatusMessage(createResponse.getMessage());
			response.setSubscription(createResponse.getCarrierSubscriptionInformation());

			// Code 0 gives SUCCESS; any other value, e.g. a non-zero error code, gives FAILURE.
			if (createResponse.getStatusCode().intValue() == 0) {

				Log.d("Hermes", "Subscribe by pin code success");

				response.setResult(CarrierBillingCompleteFlowResultEnum.SUCCESS);

			} else {
				response.setResult(CarrierBillingCompleteFlowResultEnum.FAILURE);

			}

			// Only this flow copies the already-subscribed flag; the MO variant leaves it at its
			// default.
			response.setAlreadySubscribed(createResponse.isAlreadySubscribed());
		}

		return response;
	}

	/**
	 * Method used to create a new Carrier Subscription
	 * 
	 * @param context
	 * @param request
	 * @return CarrierSubscriptionCompleteFlowResponse
	 */
	public static CarrierSubscriptionCompleteFlowResponse subscribeByPincodeByMOFlow(Context context, SubscribeByPincodeRequest request) {

		CarrierSubscriptionCompleteFlowResponse response = new CarrierSubscriptionCompleteFlowResponse();

		// Unlike subscribeByPincode, phone and carrier id are not copied; the MO create call
		// receives only sku, pin, promotion days, restore and user id.
		CreateCarrierSubscriptionRequest createSubscriptionRequest = new CreateCarrierSubscriptionRequest();

		createSubscriptionRequest.setSku(request.getSku());
		createSubscriptionRequest.setPinCode(request.getPincode());
		createSubscriptionRequest.setPromotionDays(request.getPromotionDays());
		createSubscriptionRequest.setRestore(request.getRestore());
		createSubscriptionRequest.setUserId(request.getUserId());

		CreateCarrierSubscriptionResponse createResponse = CarrierSubscriptionController.createANewCarrierSubscriptionByMOFlow(context,
				createSubscriptionRequest);

		// Same mapping as subscribeByPincode: no answer or no code gives FAILURE with
		// REQUEST_EXCEPTION, and code 0 gives SUCCESS.
		if ((null == createResponse) || (null == createResponse.getStatusCode())) {
			response.setResult(CarrierBillingCompleteFlowResultEnum.FAILURE);
			response.setStatusMessage("REQUEST_EXCEPTION");
		} else {
			response.setReason(createResponse.getReason());
			response.setStatusCode(createResponse.getStatusCode());
			response.setStatusMessage(createResponse.getMessage());
			response.setSubscription(createResponse.getCarrierSubscriptionInformation());

			if (createResponse.getStatusCode().intValue() == 0) {

				Log.d("Hermes", "Subscribe by pin code success");

				response.setResult(CarrierBillingCompleteFlowResultEnum.SUCCESS);

			} else {
				response.setResult(CarrierBillingCompleteFlowResultEnum.FAILURE);

			}
		}
		return response;
	}
}
