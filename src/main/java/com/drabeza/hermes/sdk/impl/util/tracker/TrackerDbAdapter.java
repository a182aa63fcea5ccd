package com.drabeza.hermes.sdk.impl.util.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Simple events database access helper class.
 * 
 * Facilitates saving and fetching of events
 */
public class TrackerDbAdapter {

	private static final String KEY_ROWID = "_id";
	private static final String KEY_WHEN_HAPPENED = "when_happened";
	private static final String KEY_UUID = "uuid";

	private static final String KEY_SEQ = "seq";

	private static final String LOG_TAG = "TrackerDbAdapter";
	private static final String[] COLUMNS = { KEY_ROWID, KEY_WHEN_HAPPENED, KEY_UUID, KEY_SEQ };

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private static final String DATABASE_TABLE = "events";

	private final Context mCtx;

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public TrackerDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the events database.
	 * 
	 */
	public synchronized TrackerDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public synchronized void close() {
		if (mDb != null && mDb.isOpen()) {
			mDbHelper.close();
		}
	}

	/**
	 * Stores the given event and sets its id to the new rowId.
	 * 
	 * @param event
	 *            the event to store
	 * @return rowId or -1 if failed
	 */
	public long insertEvent(TrackerEvent event) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_WHEN_HAPPENED, event.whenOccurred);
		initialValues.put(KEY_UUID, event.uuid);
		initialValues.put(KEY_SEQ, event.seq);
		int rowId = (int) mDb.insert(DATABASE_TABLE, null, initialValues);
		event.id = rowId;
		return rowId;
	}

	/**
	 * Delete the event with the given rowId
	 * 
	 * @param rowId
	 *            id of event to delete
	 */
	public void deleteEvent(Integer rowId) {
		mDb.delete(DATABASE_TABLE, KEY_ROWID + " = " + rowId, null);
	}

	/**
	 * Return a Cursor over at most the given number of events, ordered by id
	 * 
	 * @return Cursor over the events
	 */
	public Cursor fetchEventsWithLimit(final int limit) {

		return mDb.query(DATABASE_TABLE, COLUMNS, null, null, null, null, KEY_ROWID + " asc", Integer.toString(limit));

	}

	public static TrackerEvent populateEvent(Cursor c) {
		int seq = 0;
		try {
			seq = c.getInt(3);
		} catch (Exception e) {
		}
		TrackerEvent trackerEvent = new TrackerEvent(seq);
		trackerEvent.id = c.getInt(0);
		trackerEvent.whenOccurred = c.getLong(1);
		trackerEvent.uuid = c.getString(2);

		return trackerEvent;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "hermes.tracker.db";
		private static final int DATABASE_VERSION = 2;

		private static final String DATABASE_CREATE = "create table events (" + "_id integer primary key autoincrement, " + KEY_WHEN_HAPPENED + " integer not null, "
				+ KEY_SEQ + " integer not null, " + KEY_UUID + " text not null" + ");";

		private static final String TABLE_EVENTS_ADD_SEQ = "alter table " + DATABASE_TABLE + " add column " + KEY_SEQ + " integer;";

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (oldVersion == 1 && newVersion == 2) {
				try {
					db.execSQL(TABLE_EVENTS_ADD_SEQ);
				} catch (SQLiteException e) {
					Log.w(LOG_TAG, "Error occurred during onUpgrade", e);
				}
			}

		}
	}
}
