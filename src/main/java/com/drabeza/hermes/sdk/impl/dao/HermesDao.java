/*
 * Opens the SQLite database named "hermes" at schema version 2 through a single SQLiteOpenHelper
 * instance. On first creation it builds the four tables and fills eventType through EventsDao;
 * upgrading from version 1 adds only the inbox message table.
 */
package com.drabeza.hermes.sdk.impl.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Manage the Database creation and upgrade
 */
public class HermesDao extends SQLiteOpenHelper {

	/**
	 * Raising this makes existing databases run onUpgrade, which acts only for the step from 1 to
	 * 2.
	 */
	public static final int DATABASE_VERSION = 2;
	public static final String HERMES_DATABASE = "hermes";

	/**
	 * Table creation statements
	 */
	private static final String EVENT_TYPE_DDL = "create table eventType(eventTypeId INTEGER PRIMARY KEY, eventTypeName TEXT NOT NULL); ";

	private static final String EVENTS_DDL = "create table event(eventId INTEGER PRIMARY KEY AUTOINCREMENT, eventTypeId INTEGER NOT NULL, url TEXT, json TEXT, date INTEGER, FOREIGN KEY (eventTypeId) REFERENCES eventType(eventTypeId));";
	private static final String EVENT_DETAILS_DDL = "create table eventDetails(eventId INTEGER, key TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (eventId) REFERENCES event(eventId));";

	private static final String INBOX_MESSAGE_DDL = "create table inboxMessage(inboxMessageId TEXT PRIMARY KEY, inboxMessageAlert TEXT NOT NULL, inboxMessageStatus TEXT NOT NULL, inboxMessageInsertedTime INTEGER NOT NULL, inboxMessageExpirationTime INTEGER, inboxMessageReadTime INTEGER, inboxMessageExtraAttribute TEXT, inboxMessageSynchronized INTEGER);";

	private static HermesDao instance;

	private HermesDao(Context context) {
		super(context, HERMES_DATABASE, null, DATABASE_VERSION);
	}

	public static synchronized HermesDao getHermesDao(Context context) {
		if (instance == null) {
			instance = new HermesDao(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(EVENT_TYPE_DDL);

			db.execSQL(EVENTS_DDL);

			db.execSQL(EVENT_DETAILS_DDL);

			db.execSQL(INBOX_MESSAGE_DDL);

			// Insert the event types
			EventsDao.insertEventTypes(db);
		} catch (Exception ex) {
			Log.e("Hermes", "Exception occurred while creating tables: " + ex.getMessage());
			// Rethrowing lets the error reach the code that opened the database, so the failed
			// creation is not recorded as done.
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any other version pair leaves the schema unchanged.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL(INBOX_MESSAGE_DDL);
		}
	}
}
