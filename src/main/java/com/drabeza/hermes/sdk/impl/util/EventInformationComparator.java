/*
 * Orders EventInformation so INSTALL events come before all others; any other pair, including
 * nulls, compares equal, so a stable sort keeps their order.
 */
package com.drabeza.hermes.sdk.impl.util;

import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.enums.EventsEnum;

import java.util.Comparator;

public class EventInformationComparator implements Comparator<EventInformation> {
		
	@Override
	public int compare(EventInformation ev1, EventInformation ev2) {

		if (ev1 != null && ev2 != null) {
			
			if (ev1.getEventType() == EventsEnum.INSTALL && ev2.getEventType() != EventsEnum.INSTALL) {
				return -1;
			} else if (ev1.getEventType() != EventsEnum.INSTALL && ev2.getEventType() == EventsEnum.INSTALL) {
				return 1;
			} else {
				return 0;
			}
	    }
	    
		return 0;
	} 
}
