/*
 * Stores SDK events in SQLite and reads them back. The insert method writes one event row plus one
 * eventDetails row per extra parameter, and the read methods rebuild EventInformation objects from
 * those rows, parsing detail values back from JSON. Event kinds are stored as integer ids 1 to 9;
 * two private methods map them to and from EventsEnum, and insertEventTypes seeds the eventType
 * table while the schema is created. Every query goes through the HermesDao helper held by the
 * single EventsDao instance, and most public methods log failures instead of throwing them.
 */
package com.drabeza.hermes.sdk.impl.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.impl.util.EventInformationComparator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

public class EventsDao {
	/**
	 * These names must match the table names written literally in the HermesDao DDL strings, since
	 * queries here build SQL from these constants.
	 */
	public static final String TABLE_EVENT_TYPE = "eventType";
	public static final String TABLE_EVENT = "event";
	public static final String TABLE_EVENT_DETAILS = "eventDetails";

	/**
	 * eventId is the key column in both the event and eventDetails tables, which is what lets
	 * deleteEvent and the details join use one constant for either table.
	 */
	public static final String EVENT_ID_COLUMN = "eventId";
	public static final String EVENT_TYPE_ID_COLUMN = "eventTypeId";
	public static final String EVENT_TYPE_NAME_COLUMN = "eventTypeName";
	public static final String URL_COLUMN = "url";
	public static final String JSON_COLUMN = "json";
	public static final String KEY_COLUMN = "key";
	public static final String VALUE_COLUMN = "value";
	public static final String DATE_COLUMN = "date";

	/**
	 * Event type ids
	 */
	public static final int INSTALL_VALUE = 1;
	public static final int UPDATE_VALUE = 2;
	public static final int OPEN_VALUE = 3;
	public static final int PUSH_RECEIVED_VALUE = 4;
	public static final int PUSH_OPEN_VALUE = 5;
	public static final int FEEDBACK_VALUE = 6;
	public static final int CARRIER_BILLING_VALUE = 7;
	public static final int GOOGLE_PLAY_BILLING_VALUE = 8;
	/**
	 * This is the last id, and insertEventTypes loops from INSTALL_VALUE up to it, so the ids must
	 * stay contiguous. A new type needs a value here and a case in both getEventTypeEnum and
	 * getEventTypeId.
	 */
	public static final int TRACK_EVENT_VALUE = 9;

	/**
	 * Created on the first getEventsDao call; the Context passed to later calls is ignored.
	 */
	private static EventsDao instance;

	private HermesDao hermesDao;

	private EventsDao(Context context) {
		this.hermesDao = HermesDao.getHermesDao(context);
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public static synchronized EventsDao getEventsDao(Context context) {
		if (instance == null) {
			instance = new EventsDao(context);
		}
		return instance;
	}

	/**
	 * Loads the different types of events that uses the SDK
	 * 
	 * @param db
	 */
	public static void insertEventTypes(SQLiteDatabase db) {
		try {
			// All nine type rows are inserted in one transaction, against the database handed in
			// by HermesDao.onCreate rather than one opened here.
			db.beginTransaction();

			for (int i = INSTALL_VALUE; i <= TRACK_EVENT_VALUE; i++) {
				ContentValues eventTypeValues = new ContentValues();
				eventTypeValues.put(EVENT_TYPE_ID_COLUMN, i);
				// The stored name is the enum's toString of the mapped constant.
				eventTypeValues.put(EVENT_TYPE_NAME_COLUMN, EventsDao.getEventTypeEnum(i).toString());

				db.insert(TABLE_EVENT_TYPE, null, eventTypeValues);
			}

			db.setTransactionSuccessful();
			db.endTransaction();

		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while inserting event types: " + ex.getMessage());
		}
	}

	/**
	 * Saves the event informations in database
	 * 
	 * @param eventInformation
	 */
	public void insert(EventInformation eventInformation) {
		SQLiteDatabase db = null;
		try {
			db = hermesDao.getWritableDatabase();

			// Milliseconds since the epoch; deleteOldEvents compares against this value.
			long currentTime = new Date().getTime();

			int eventTypeId = getEventTypeId(eventInformation.getEventType());

			ContentValues eventValues = new ContentValues();
			eventValues.put(EVENT_TYPE_ID_COLUMN, eventTypeId);
			eventValues.put(URL_COLUMN, eventInformation.getUrl());
			eventValues.put(JSON_COLUMN, eventInformation.getJson());
			eventValues.put(DATE_COLUMN, currentTime);

			// Stays -1 when there is no database; SQLiteDatabase.insert also returns -1 when the
			// row cannot be written.
			long eventId = -1;
			if (null != db) {
				eventId = db.insert(TABLE_EVENT, null, eventValues);
			}

			// Extra parameters
			if (eventInformation.getExtraParameters() != null) {
				// Each map entry becomes its own detail row, linked by the new eventId, with the
				// value serialized to JSON so that getEventDetails can parse it back.
				Gson gson = new Gson();
				for (Map.Entry<String, Object> extraParameter : eventInformation.getExtraParameters().entrySet()) {
					ContentValues eventDetailValues = new ContentValues();
					eventDetailValues.put(EVENT_ID_COLUMN, eventId);
					eventDetailValues.put(KEY_COLUMN, extraParameter.getKey());
					eventDetailValues.put(VALUE_COLUMN, gson.toJson(extraParameter.getValue()));
					if (null != db) {
						db.insert(TABLE_EVENT_DETAILS, null, eventDetailValues);
					}
				}
			}
			if (eventId != -1) {
				Log.d("Hermes", "Event inserted.");
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while inserting event: " + ex.getMessage());
		}
	}

	/**
	 * Delete event from the table.
	 * 
	 * @param tableName
	 * @param eventId
	 */
	public void deleteEvent(String tableName, int eventId) {
		SQLiteDatabase db = null;
		try {
			db = hermesDao.getWritableDatabase();
			String whereClause = EVENT_ID_COLUMN + " = ?";
			String[] whereArgs = { String.valueOf(eventId) };

			if (null != db) {
				db.delete(tableName, whereClause, whereArgs);
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while deleting event: " + ex.getMessage());
		}
	}

	/**
	 * Deletes the events of the given event type
	 * 
	 * @param event
	 */
	public void deleteFirstEvent(EventsEnum event) {
		SQLiteDatabase db = null;
		// Computed outside the try, so a null event makes the switch in getEventTypeId throw a
		// NullPointerException to the caller instead of being logged.
		int eventId = getEventTypeId(event);
		try {
			// Detail rows are removed before event rows, and only for install events. The details
			// of every install event are removed on the same connection.
			db = hermesDao.getWritableDatabase();
			if (eventId == INSTALL_VALUE && null != db) {
				db.delete(TABLE_EVENT_DETAILS, EVENT_ID_COLUMN + " IN (SELECT " + EVENT_ID_COLUMN + " FROM " + TABLE_EVENT
						+ " WHERE " + EVENT_TYPE_ID_COLUMN + " = ?)", new String[] { String.valueOf(eventId) });
			}

			// Removes every event row of the given type, not a single one.
			String whereClause = EVENT_TYPE_ID_COLUMN + " = ?";
			String[] whereArgs = { String.valueOf(eventId) };

			if (null != db) {
				db.delete(TABLE_EVENT, whereClause, whereArgs);
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while deleting event: " + ex.getMessage());
		}
	}

	/**
	 * Delete non-install events older than n days
	 * 
	 * @param days
	 */
	public void deleteOldEvents(int days) {
		SQLiteDatabase db = null;
		try {
			db = hermesDao.getWritableDatabase();
			// Install events are excluded, so they survive regardless of age.
			String whereClause = DATE_COLUMN + " < ? AND " + EVENT_TYPE_ID_COLUMN + " != ?";
			// The multiplication happens in long because DAY_IN_MILLIS is a long. For example,
			// days = 7 gives 604,800,000 ms, and rows dated before now minus that are deleted.
			long diff = days * DateUtils.DAY_IN_MILLIS;
			long lastValidTime = new Date().getTime() - diff;
			String[] whereArgs = { String.valueOf(lastValidTime), String.valueOf(INSTALL_VALUE) };

			if (null != db) {
				db.delete(TABLE_EVENT, whereClause, whereArgs);
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while deleting event: " + ex.getMessage());
		}
	}

	/**
	 * Retrieves an EventInformation identified by the eventId
	 * 
	 * @param eventId
	 */
	public EventInformation getEvent(int eventId) {
		// eventId is an int, so concatenating it into the SQL yields only a number.
		String queryEvents = "SELECT " + EVENT_ID_COLUMN + ", " + EVENT_TYPE_ID_COLUMN + ", " + URL_COLUMN + ", " + JSON_COLUMN
				+ " FROM " + TABLE_EVENT + " WHERE " + EVENT_ID_COLUMN + " = " + eventId;
		// A blank object is returned, never null, when no row matches or the query fails.
		EventInformation eventInformation = new EventInformation();
		try {
			SQLiteDatabase db = hermesDao.getReadableDatabase();
			Cursor cursor = null;

			if (null != db) {
				cursor = db.rawQuery(queryEvents, null);
			}
			if (cursor != null && cursor.moveToFirst()) {
				// eventId is the primary key, so this loop runs at most once.
				do {
					eventInformation.setId(eventId);
					eventInformation.setEventType(getEventTypeEnum(cursor.getInt(1)));
					eventInformation.setUrl(cursor.getString(2));
					eventInformation.setJson(cursor.getString(3));
					// Details are loaded here for any event type, unlike getUnregisteredEvents,
					// which loads them only for install events.
					eventInformation.setExtraParameters(getEventDetails(eventId));
				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while querying event: " + ex.getMessage(), ex);
		}
		return eventInformation;
	}

	/**
	 * Retrieves first Event Id identified by event type.
	 * 
	 * @param eventType
	 * @return
	 */
	public int getFirstEventId(EventsEnum eventType) {
		// Stays 0 when no row of the type exists.
		int eventId = 0;
		// This method has no try, so database exceptions reach the caller.
		SQLiteDatabase db = hermesDao.getReadableDatabase();
		String query = "SELECT " + EVENT_ID_COLUMN + " FROM " + TABLE_EVENT + " WHERE " + EVENT_TYPE_ID_COLUMN + " = "
				+ getEventTypeId(eventType);
		Cursor cursor = null;
		if (null != db) {
			cursor = db.rawQuery(query, null);
		}

		if (cursor != null && cursor.moveToFirst()) {
			// Each row overwrites eventId, so the result is the id of the last row the cursor
			// yields. The query has no ORDER BY, so SQLite decides that order.
			do {
				eventId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return eventId;
	}

	/**
	 * Retrieves the event details for the specified event
	 * 
	 * @param eventId
	 */
	private Map<String, Object> getEventDetails(int eventId) {
		SQLiteDatabase db = hermesDao.getReadableDatabase();
		// The WHERE clause supplies the join condition on eventId and then limits the result to
		// the one event. Column 2 is the key and column 3 is the stored JSON value.
		String queryEventDetails = "SELECT e." + EVENT_ID_COLUMN + ", e." + EVENT_TYPE_ID_COLUMN + ", ed." + KEY_COLUMN
				+ ", ed." + VALUE_COLUMN + " FROM " + TABLE_EVENT + " e INNER JOIN " + TABLE_EVENT_DETAILS
				+ " ed WHERE e." + EVENT_ID_COLUMN + " = ed." + EVENT_ID_COLUMN + " AND e." + EVENT_ID_COLUMN
				+ " = " + eventId;
		Cursor cursor = null;
		if (null != db) {
			cursor = db.rawQuery(queryEventDetails, null);
		}

		// The capacity of 3 is only the initial size; the map grows as needed.
		Map<String, Object> extraParameters = new HashMap<String, Object>(3);
		Gson gson = new Gson();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String key = cursor.getString(2);
				// The FallbackScenario key is rebuilt into a ScenarioV2 object. Any other key is
				// returned as a String, and rows with a null key or value are skipped.
				if ("FallbackScenario".equals(key)) {
					ScenarioV2 scenario = gson.fromJson(cursor.getString(3), ScenarioV2.class);
					extraParameters.put(key, scenario);
				} else if (key != null && cursor.getString(3) != null) {
					// Parsed back from the JSON that toJson wrote, so quotes and escaped characters
					// come back as they were; the stored text 5 comes back as the String "5", not
					// an Integer.
					extraParameters.put(key, gson.fromJson(cursor.getString(3), String.class));
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return extraParameters;
	}

	/**
	 * Retrieves all the events persisted in the repository ordered by creation
	 * time
	 * 
	 * @return
	 */
	public synchronized Queue<EventInformation> getUnregisteredEvents(EventsEnum event) {
		EventInformationComparator comparator = new EventInformationComparator();
		// The queue hands events out in the order that EventInformationComparator defines, not in
		// the row order the query returns.
		Queue<EventInformation> eventsQueue = new PriorityQueue<EventInformation>(10, comparator);
		StringBuffer queryEvents = new StringBuffer("SELECT " + EVENT_ID_COLUMN + ", " + EVENT_TYPE_ID_COLUMN + ", " + URL_COLUMN
				+ ", " + JSON_COLUMN + " FROM " + TABLE_EVENT);

		try {
			SQLiteDatabase db = hermesDao.getReadableDatabase();
			Cursor cursor = null;
			// A null event leaves off the WHERE clause, so events of every type are returned.
			if (event != null) {
				queryEvents.append(" WHERE ").append(EVENT_TYPE_ID_COLUMN).append(" = ")
						.append(getEventTypeId(event));
			}
			if (null != db) {
				cursor = db.rawQuery(queryEvents.toString(), null);
			}
			if (cursor != null && cursor.moveToFirst()) {
				do {
					EventInformation eventInformation = new EventInformation();
					eventInformation.setId(cursor.getInt(0));
					eventInformation.setEventType(getEventTypeEnum(cursor.getInt(1)));
					eventInformation.setUrl(cursor.getString(2));
					eventInformation.setJson(cursor.getString(3));

					// Only install events get their detail rows; other events keep whatever
					// extraParameters a new EventInformation starts with.
					if (cursor.getInt(1) == INSTALL_VALUE) {
						eventInformation.setExtraParameters(getEventDetails(cursor.getInt(0)));
					}

					eventsQueue.add(eventInformation);
				} while (cursor.moveToNext());
			}

			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while querying events: " + ex.getMessage(), ex);
		}

		return eventsQueue;
	}

	/**
	 * Counts the events persisted in the repository, optionally filtered by
	 * event type
	 * 
	 * @return
	 */
	public synchronized int getUnregisteredEventsCount(EventsEnum event) {
		int count = 0;
		StringBuffer queryEvents = new StringBuffer("SELECT COUNT(*) FROM " + TABLE_EVENT);

		try {
			SQLiteDatabase db = hermesDao.getReadableDatabase();
			Cursor cursor = null;
			if (event != null) {
				queryEvents.append(" WHERE ").append(EVENT_TYPE_ID_COLUMN).append(" = ")
						.append(getEventTypeId(event));
			}
			if (null != db) {
				cursor = db.rawQuery(queryEvents.toString(), null);
			}
			// COUNT(*) always returns one row, so count stays 0 only when the database is missing
			// or the query throws.
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
				cursor.close();
			}
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while querying events: " + ex.getMessage());
		}

		return count;
	}

	/**
	 * Retrieves the EventType Enum
	 * 
	 * @param id
	 * @return
	 */
	private static EventsEnum getEventTypeEnum(int id) {
		// Any id outside 1 to 9 maps to null.
		return id == INSTALL_VALUE ? EventsEnum.INSTALL : id == UPDATE_VALUE ? EventsEnum.UPDATE : id == OPEN_VALUE
				? EventsEnum.OPEN : id == PUSH_RECEIVED_VALUE ? EventsEnum.PUSH_RECEIVED : id == PUSH_OPEN_VALUE
						? EventsEnum.PUSH_OPEN : id == FEEDBACK_VALUE ? EventsEnum.FEEDBACK : id == CARRIER_BILLING_VALUE
								? EventsEnum.CARRIER_BILLING : id == GOOGLE_PLAY_BILLING_VALUE
										? EventsEnum.GOOGLE_PLAY_BILLING : id == TRACK_EVENT_VALUE ? EventsEnum.TRACK_EVENT
												: null;
	}

	/**
	 * Retrieves the EventType id
	 * 
	 * @param eventType
	 * @return
	 */
	private static int getEventTypeId(EventsEnum eventType) {
		// Returns 0 for any constant without a case. A null eventType throws a
		// NullPointerException from the switch.
		int id = 0;
		switch (eventType) {
		case INSTALL:
			id = INSTALL_VALUE;
			break;
		case UPDATE:
			id = UPDATE_VALUE;
			break;
		case OPEN:
			id = OPEN_VALUE;
			break;
		case PUSH_RECEIVED:
			id = PUSH_RECEIVED_VALUE;
			break;
		case PUSH_OPEN:
			id = PUSH_OPEN_VALUE;
			break;
		case FEEDBACK:
			id = FEEDBACK_VALUE;
			break;
		case CARRIER_BILLING:
			id = CARRIER_BILLING_VALUE;
			break;
		case GOOGLE_PLAY_BILLING:
			id = GOOGLE_PLAY_BILLING_VALUE;
			break;
		case TRACK_EVENT:
			id = TRACK_EVENT_VALUE;
			break;
		default:
			break;
		}
		return id;
	}
}
