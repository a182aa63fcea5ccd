package com.drabeza.hermes.sdk.impl.util.tracker;

import java.util.UUID;

/**
 * One tracker event: a row of the tracker database until the tracker server has taken it.
 */
public class TrackerEvent {

	public int id;
	public long whenOccurred;
	public String uuid;
	public int seq;
	public int secsAgoEvent;

	/**
	 * A new event happening now, with a fresh uuid and the given sequence number.
	 */
	public TrackerEvent(int seq) {
		this.seq = seq;
		this.uuid = UUID.randomUUID().toString();
		this.whenOccurred = System.currentTimeMillis();
	}
}
