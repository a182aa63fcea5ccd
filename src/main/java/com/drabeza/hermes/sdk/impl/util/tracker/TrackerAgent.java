/*
 * Records tracking events in a local SQLite table and posts them to a tracker server as JSON built
 * from TrackerEventRequestBean. Gson serializes that JSON with lower_case_with_underscores field
 * names. Both entry points only queue a runnable on one single-thread executor, so the live and
 * sync tasks run one at a time in submission order. Those tasks share the lazily opened dbAdapter,
 * the lazily loaded prefs and the in-memory sequence counter. An event leaves the table only after
 * the server answers "OK"; otherwise it waits for a later sync.
 */
package com.drabeza.hermes.sdk.impl.util.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.impl.util.tracker.util.HttpUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackerAgent {

	public static final String LOG_TAG = "TrackerAgent";
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Holds the current sequence number; 0 is treated by getSeq as "not yet loaded from prefs".
	 */
	private static final AtomicInteger SEQ = new AtomicInteger(0); // Sequence representing call to logEvent
									
	/**
	 * Loaded lazily by whichever of getSeq, incrementSeq or getUserId runs first.
	 */
	private static SharedPreferences prefs;
	private static final String PREFS_USER_ID = "PREFS_USER_ID";
	private static final String PREFS_SEQ = "PREFS_SEQ";
	private static final String PREFS_FILE_NAME = "hermestrackerprefs";
	
	/**
	 * Opened by the first runnable that finds it null and then reused by every later task; nothing
	 * here closes it.
	 */
	private static TrackerDbAdapter dbAdapter;
	/**
	 * Having only one worker thread keeps the two runnables from overlapping on dbAdapter and SEQ.
	 */
	private static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newSingleThreadExecutor();
	private static final String URL_SYNC = "http://tracker-host.example/api/tracker/event/sync/v2";
	private static final String URL_LIVE = "http://tracker-host.example/api/tracker/event/live/v2";
	private static final Gson GSON;
	
	static {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// For example, the field secsAgoEvent is written as "secs_ago_event".
		gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		GSON = gsonBuilder.create();
	}
	
	private TrackerAgent() {
	}

	/**
	 * Saves a new event to the database and sends it to the server. The work
	 * runs on a background thread; the connection with the database is opened
	 * if needed.
	 */
	public static void logEvent(Context context) {

		// Returns at once; insertion and sending happen later on the executor thread.
		THREAD_POOL_EXECUTOR.execute(new TrackerLiveRunnable(context));

	}

	/**
	 * Should be called whenever we want to send pending events to the server.
	 */
	public static void sync(Context context) {

		THREAD_POOL_EXECUTOR.execute(new TrackerSyncRunnable(context));

	}

	private static class TrackerSyncRunnable implements Runnable {

		private final Context context;

		public TrackerSyncRunnable(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			Log.d(LOG_TAG, "Starting sync");
			if (dbAdapter == null) {
				dbAdapter = new TrackerDbAdapter(context).open();
			}

			boolean sentEverything = false;
			int iterations = 0;

			// At most 5 batches of 40 events, so 200 events per call. A batch the server rejects
			// stays in the table, so the next pass fetches the same rows again.
			while (!sentEverything && iterations < 5) {
				try {
					// Fetches events in the database, ordered in ascending
					// order by id
					Cursor cursor = dbAdapter.fetchEventsWithLimit(40);
					// Closed here because sendBatchSync, which closes the cursor otherwise, is not
					// called on this path.
					if (cursor.getCount() == 0) {
						cursor.close();
						sentEverything = true; // Nothing in the db
					}
					// Or sends them and delete every event that was just sent
					if (!sentEverything) {

						sendBatchSync(context, dbAdapter, cursor, GSON);

					}
				} catch (Exception e) {
					Log.e(LOG_TAG, "Error occurred during sync", e);
					// Any failure ends the whole sync instead of moving on to the next pass.
					break;
				}
				iterations++;
			}
		}

	}

	private static class TrackerLiveRunnable implements Runnable {

		private Context context;

		public TrackerLiveRunnable(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			Log.d(LOG_TAG, "Registering event live");
			if (dbAdapter == null) {
				dbAdapter = new TrackerDbAdapter(context).open();
			}
			try {

				// The sequence is read before it is incremented. If the stored value is 7, this
				// event gets 7 and prefs then holds 8.
				TrackerEvent trackerEvent = new TrackerEvent(getSeq(context));
				// insertEvent sets trackerEvent.id to the new row id, which the delete below
				// relies on.
				dbAdapter.insertEvent(trackerEvent);
				incrementSeq(context);
				TrackerEventRequestBean requestBean = new TrackerEventRequestBean();
				requestBean.populateOtherFields(context);
				requestBean.seqs = new Integer[] { trackerEvent.seq };
				requestBean.secsAgoEvent = new Integer[] { 0 };
				requestBean.eventId = new String[] { trackerEvent.uuid };
				String json = GSON.toJson(requestBean);
				Log.d(LOG_TAG, String.format("Json request: %s", json));
				boolean ok = isPostRequestAndCheckResponseOk(URL_LIVE, json);
				Log.d(LOG_TAG, String.format("Response OK? %s", ok));
				// If the post fails, the stored event stays for a later sync.
				if (ok) {
					dbAdapter.deleteEvent(trackerEvent.id);
					Log.d(LOG_TAG, "Removing event from pending storage");
				}
			} catch (Exception e) {
				// Exceptions are only logged; an event inserted before the failure remains
				// pending.
				Log.w(LOG_TAG, "Couldn't send live", e);
			}

		}

	}

	/**
	 * Turns the cursor rows into three index-aligned arrays (ages, uuids, seqs), posts them, and
	 * deletes the rows only on an "OK" reply.
	 */
	private static void sendBatchSync(Context context, TrackerDbAdapter dbAdapter, Cursor cursor, Gson gson) throws Exception {

		TrackerEventRequestBean requestBean = new TrackerEventRequestBean();
		requestBean.populateOtherFields(context);
		long now = System.currentTimeMillis();
		List<TrackerEvent> trackerEventList = new ArrayList<TrackerEvent>(10);
		while (cursor.moveToNext()) {
			TrackerEvent trackerEvent = TrackerDbAdapter.populateEvent(cursor);
			// Integer division truncates: now = 100000 ms and whenOccurred = 37500 ms give 62
			// seconds.
			trackerEvent.secsAgoEvent = (int) ((now - trackerEvent.whenOccurred) / 1000);
			trackerEventList.add(trackerEvent);
		}
		try {
			int size = trackerEventList.size();
			requestBean.secsAgoEvent = new Integer[size];
			requestBean.eventId = new String[size];
			requestBean.seqs = new Integer[size];
			for (int i = 0; i < size; i++) {
				TrackerEvent trackerEvent = trackerEventList.get(i);
				requestBean.secsAgoEvent[i] = trackerEvent.secsAgoEvent;
				requestBean.eventId[i] = trackerEvent.uuid;
				requestBean.seqs[i] = trackerEvent.seq;
			}
			String json = gson.toJson(requestBean);
			Log.d(LOG_TAG, "Json request: " + json);
			boolean ok = isPostRequestAndCheckResponseOk(URL_SYNC, json);
			Log.d(LOG_TAG, "Response OK? " + ok);
			if (ok) {
				for (TrackerEvent trackerEvent : trackerEventList) {
					dbAdapter.deleteEvent(trackerEvent.id);
				}
			}
		} finally {
			// The cursor is closed even when building or posting the request throws.
			cursor.close();
		}

	}

	/**
	 * Reads the stored sequence only while the in-memory value is 0; after that the counter is
	 * authoritative.
	 */
	private static int getSeq(Context context) {

		if (prefs == null) {
			prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		}
		if (SEQ.get() == 0) {
			SEQ.set(prefs.getInt(PREFS_SEQ, 0));
		}
		return SEQ.get();
	}

	/**
	 * Bumps the in-memory counter and commits the new value synchronously so it survives a
	 * restart.
	 */
	private static synchronized void incrementSeq(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(PREFS_SEQ, SEQ.addAndGet(1)).commit();

	}

	/**
	 * Returns the random user id stored in the preferences, creating it on
	 * first use.
	 */
	public static String getUserId(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		}
		String randomId = prefs.getString(PREFS_USER_ID, null);
		if (randomId == null) {
			// Base-36 text of the absolute value of a random long.
			randomId = Long.toString(Math.abs(RANDOM.nextLong()), 36);
			prefs.edit().putString(PREFS_USER_ID, randomId).commit();
		}

		return randomId;
	}

	private static boolean isPostRequestAndCheckResponseOk(final String url, final String data) throws IOException {
		String response = HttpUtil.post(url, data);
		// Surrounding whitespace is ignored, so "OK\n" counts as success; a null response counts
		// as failure.
		if (response != null && response.trim().equals("OK")) {
			return true;
		} else {
			return false;
		}
	}

}
