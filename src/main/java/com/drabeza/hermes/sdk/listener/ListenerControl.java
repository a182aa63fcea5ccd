package com.drabeza.hermes.sdk.listener;

import android.content.Context;

import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.response.InstallPostResponse;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of an install to the install listener; a failed install is kept in the
 * event buffer so that the sync buffer sends it again.
 */
public class ListenerControl {

	public static void handleSuccess(InstallEventListener installEventListener, InstallPostResponse response) {
		installEventListener.handleSuccess(response);
	}

	/**
	 * Keeps an INSTALL event, unless one is kept already, with what the install needs to be sent
	 * again, then tells the listener. The listener itself is not kept: it can't be stored.
	 */
	public void handleTry(Context context, UserContext userContext, String campaign, String userFacebookId, ScenarioV2 fallbackScenario,
			InstallEventListener installEventListener, int responseCode, String status) {
		Map<String, Object> extraParameters = new HashMap<String, Object>(3);
		if (campaign != null) {
			extraParameters.put("CampaignId", campaign);
		}
		if (userFacebookId != null) {
			extraParameters.put("FacebookId", userFacebookId);
		}
		if (fallbackScenario != null) {
			extraParameters.put("FallbackScenario", fallbackScenario);
		}
		EventInformation eventInformation = new EventInformation();
		eventInformation.setEventType(EventsEnum.INSTALL);
		eventInformation.setUrl(UserContext.url + Config.URL_HERMES_INSTALL_V2);
		eventInformation.setExtraParameters(extraParameters);

		EventsDao eventsDao = EventsDao.getEventsDao(context);
		if (eventsDao.getUnregisteredEventsCount(EventsEnum.INSTALL) == 0) {
			eventsDao.insert(eventInformation);
		}

		if (installEventListener != null) {
			installEventListener.handleTry(responseCode, status);
		}
	}
}
