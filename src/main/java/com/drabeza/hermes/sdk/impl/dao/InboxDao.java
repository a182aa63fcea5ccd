/*
 * Stores inbox messages in a local SQLite table and reads them back, through a single InboxDao
 * that wraps the HermesDao obtained from the first context it is given. insertMessage always marks
 * new rows as synchronized. updateMessageStatus changes the status and/or synchronization flag of
 * one message, or of every row when no id is given. deleteMessages removes only rows whose status
 * is DELETED, so a message is first marked DELETED and purged later. getMessages and
 * getMessagesCount read rows back; status is stored as the enum's toString text, and getStatus
 * maps that text back to the enum.
 */
package com.drabeza.hermes.sdk.impl.dao;

import static com.drabeza.hermes.sdk.impl.util.Config.HERMES_TAG;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drabeza.hermes.sdk.bean.InboxMessage;
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the inboxMessage table, reached through the shared HermesDao. Errors are logged
 * rather than thrown, except the argument check in updateMessageStatus. No method closes the
 * shared database, since another thread may be reading through it.
 */
public class InboxDao {
	
	/**
	 * Table and column names shared by every query below; the column order in getMessages' SELECT
	 * must match the cursor reads that follow it.
	 */
	public static final String TABLE_INBOX_MESSAGE = "inboxMessage";
		
	public static final String INBOX_MESSAGE_ID_COLUMN = "inboxMessageId";
	public static final String INBOX_MESSAGE_ALERT_COLUMN = "inboxMessageAlert";
	public static final String INBOX_MESSAGE_STATUS_COLUMN = "inboxMessageStatus";
	public static final String INBOX_MESSAGE_INSERTED_TIME_COLUMN = "inboxMessageInsertedTime";
	public static final String INBOX_MESSAGE_EXPIRATION_TIME_COLUMN = "inboxMessageExpirationTime";
	public static final String INBOX_MESSAGE_READ_TIME_COLUMN = "inboxMessageReadTime";
	public static final String INBOX_MESSAGE_EXTRA_ATTRIBUTE_COLUMN = "inboxMessageExtraAttribute";
	public static final String INBOX_MESSAGE_SYNCHRONIZED_COLUMN = "inboxMessageSynchronized";
	
	/**
	 * Values kept in the synchronized column; getMessages treats any stored value other than
	 * SYNCHRONIZED as unsynchronized.
	 */
	public static final Integer UNSYNCHRONIZED = 0;
	public static final Integer SYNCHRONIZED = 1;
	
	/**
	 * Created lazily by getInboxDao; the synchronized factory keeps two threads from each building
	 * an instance.
	 */
	private static InboxDao instance;
	
	private HermesDao hermesDao;

	private InboxDao(Context context) {
		hermesDao = HermesDao.getHermesDao(context);
	}
	
	/**
	 * Only the first caller's context is used to reach HermesDao; the context passed on any later
	 * call is ignored.
	 */
	public static synchronized InboxDao getInboxDao(Context context) {
		if (instance == null) {
			instance = new InboxDao(context);
		}
		return instance;
	}
	
	/**
	 * A null message is ignored. A message whose status is null throws inside the try, so it is
	 * logged and nothing is written.
	 */
	public void insertMessage(InboxMessage message) {
		SQLiteDatabase dataBase = null;
		long messageId = -1;
		
		if (message == null) {
			return;
		}
		
		try {
			dataBase = hermesDao.getWritableDatabase();
			
			// set values from message
			ContentValues values = new ContentValues();
			values.put(INBOX_MESSAGE_ID_COLUMN, message.getInboxMessageId());
			values.put(INBOX_MESSAGE_ALERT_COLUMN, message.getAlert());
			values.put(INBOX_MESSAGE_STATUS_COLUMN, message.getStatus().toString());
			values.put(INBOX_MESSAGE_INSERTED_TIME_COLUMN, message.getInsertedTime());
			// Null optional fields are left out of the ContentValues, so those columns get
			// whatever the table supplies for an absent value.
			if (message.getExpirationTime() != null) {
				values.put(INBOX_MESSAGE_EXPIRATION_TIME_COLUMN, message.getExpirationTime());
			}
			if (message.getExtraAttribute() != null) {
				values.put(INBOX_MESSAGE_EXTRA_ATTRIBUTE_COLUMN, message.getExtraAttribute());
			}
			
			values.put(INBOX_MESSAGE_SYNCHRONIZED_COLUMN, SYNCHRONIZED);
		
			if (dataBase != null) {
				messageId = dataBase.insert(TABLE_INBOX_MESSAGE, null, values);
			}
			
			// SQLiteDatabase.insert returns -1 on failure, so only a successful insert is logged.
			if (messageId != -1) {
				Log.d(HERMES_TAG, "Inbox Message inserted.");
			}
			
		} catch (Exception e) {
			Log.e(HERMES_TAG, "Exception occurred while inserting message: " + e.getMessage());
		}
	}
	
	/**
	 * At least one of status and synchronizedFlag must be non-null; otherwise
	 * InvalidParameterException is thrown, and it reaches the caller because it is raised outside
	 * the try. A null messageId leaves the WHERE clause null, which updates every row: for
	 * example, updateMessageStatus(null, READ, null) sets every message to READ and leaves their
	 * synchronized flags unchanged.
	 */
	public void updateMessageStatus(String messageId, InboxMessageStatusEnum status, Integer synchronizedFlag) {
		SQLiteDatabase dataBase = null;
		
		if ((status != null) || (synchronizedFlag != null)) {
			try {
				dataBase = hermesDao.getWritableDatabase();
				
				String whereClause = null;
				String[] whereArgs = null;
				if (messageId != null) {
					whereClause = INBOX_MESSAGE_ID_COLUMN + " = ?";
					whereArgs = new String[] { String.valueOf(messageId) };	
				}
				
				if (dataBase != null) {
					// set the new values
					ContentValues values = new ContentValues();
					// Only non-null arguments go into the values, so an omitted one keeps its
					// current column value.
					if (status != null) {
						values.put(INBOX_MESSAGE_STATUS_COLUMN, status.toString());
					}
					if (synchronizedFlag != null) {
						values.put(INBOX_MESSAGE_SYNCHRONIZED_COLUMN, synchronizedFlag);	
					}
					
					dataBase.update(TABLE_INBOX_MESSAGE, values, whereClause, whereArgs);
				}	
				
			} catch(Exception e) {
				Log.e(HERMES_TAG, "Exception occurred while updating message: " + e.getMessage());
			}
		} else {
			throw new InvalidParameterException("Message status cannot be null");
		}
	}
	
	/**
	 * Purges rows already marked DELETED, for example by updateMessageStatus; rows in any other
	 * status stay.
	 */
	public void deleteMessages() {
		SQLiteDatabase dataBase = null;
		
		try {
			dataBase = hermesDao.getWritableDatabase();
			
			String whereClause = INBOX_MESSAGE_STATUS_COLUMN + " = ?";
			String[] whereArgs = new String[] { String.valueOf(InboxMessageStatusEnum.DELETED.toString()) };		
					
			if (dataBase != null) {
				dataBase.delete(TABLE_INBOX_MESSAGE, whereClause, whereArgs);
			}
				
		} catch(Exception e) {
			Log.e(HERMES_TAG, "Exception occurred while deleting message: " + e.getMessage());
		}
	}

	/**
	 * Get the messages, optionally filtered by status and synchronization flag, sorted by inserted time
	 * 
	 * @return a list of inbox messages
	 */
	public List<InboxMessage> getMessages(InboxMessageStatusEnum status, Integer synchronizedFlag) {
		// The list is returned even when the query fails or matches nothing, so callers get an
		// empty list, never null.
		List<InboxMessage> messages= new ArrayList<InboxMessage>(10); 
		Cursor cursor = null;
		SQLiteDatabase database;
		InboxMessage message;
		int columnNumber = 0;
		
		try {
			database = hermesDao.getReadableDatabase();
			
			String sqlQuery = "SELECT " + INBOX_MESSAGE_ID_COLUMN + ", " +
										  INBOX_MESSAGE_ALERT_COLUMN + ", " +
										  INBOX_MESSAGE_STATUS_COLUMN + ", " +
										  INBOX_MESSAGE_INSERTED_TIME_COLUMN + ", " +
										  INBOX_MESSAGE_EXPIRATION_TIME_COLUMN + ", " +
										  INBOX_MESSAGE_EXTRA_ATTRIBUTE_COLUMN + ", " +
										  INBOX_MESSAGE_SYNCHRONIZED_COLUMN + " " +									  
					  "FROM " + TABLE_INBOX_MESSAGE;
			
			// Each non-null filter adds one condition. Status is compared as quoted enum text and
			// the flag as a number; a status S with flag 0 gives "WHERE inboxMessageStatus = 'S'
			// AND inboxMessageSynchronized = 0".
			if ((status != null) || (synchronizedFlag != null)) {
				sqlQuery += " WHERE ";
				
				if (status != null) {
					sqlQuery += INBOX_MESSAGE_STATUS_COLUMN + " = '" + status + "'";
				
					if (synchronizedFlag != null) {
						sqlQuery += " AND ";
					}
				}
				
				if (synchronizedFlag != null) {
					sqlQuery += INBOX_MESSAGE_SYNCHRONIZED_COLUMN + " = " + synchronizedFlag;
				}
			}
			
			// No direction is given, so SQLite sorts ascending, oldest inserted first.
			sqlQuery += " ORDER BY " + INBOX_MESSAGE_INSERTED_TIME_COLUMN;

			if (database != null) {
				cursor = database.rawQuery(sqlQuery, null);
			}
				
			// moveToFirst returns false for an empty result, which skips the loop.
			if (cursor != null && cursor.moveToFirst()){
                do {
                	message = new InboxMessage();
                	
                	// Reset for each row; the reads that follow advance through the columns in
                	// SELECT order.
                	columnNumber = 0;
                	message.setInboxMessageId(cursor.getString(columnNumber++));
                	message.setAlert(cursor.getString(columnNumber++));
                	// A NULL status column leaves the message's status unset; text that getStatus
                	// does not recognise sets it to null.
                	String statusStr = cursor.getString(columnNumber++);
                	if (statusStr != null) {
                		message.setStatus(getStatus(statusStr));
					}
                	message.setInsertedTime(cursor.getLong(columnNumber++));
                	// The isNull check keeps a missing expiration time as null instead of reading
                	// a number from a NULL column.
                	message.setExpirationTime(cursor.isNull(columnNumber) ? null : Long.valueOf(cursor.getLong(columnNumber)));
                	// Advanced on its own line because the previous line uses the same index
                	// twice.
                	columnNumber++;
                	message.setExtraAttribute(cursor.getString(columnNumber++));
                	Integer synchronizedDbValue = Integer.valueOf(cursor.getInt(columnNumber++)); 
                	// Only a stored value equal to SYNCHRONIZED (1) gives TRUE.
                	message.setIsSynchronized(synchronizedDbValue.equals(SYNCHRONIZED) ? Boolean.TRUE : Boolean.FALSE);
                	
                	messages.add(message);
                } while (cursor.moveToNext());
            }
			
			if (cursor != null) {
				cursor.close();
			}
				
		} catch(Exception e) {
			Log.e(HERMES_TAG, "Exception occurred while querying messages: " + e.getMessage());
		}
		
		return messages;
	}
	
	/**
	 * Count the messages, optionally filtered by status
	 * 
	 * @return the number of inbox messages
	 */
	public int getMessagesCount(InboxMessageStatusEnum status) {
		// Stays 0 when the query fails or returns no row.
		int messagesCount = 0;
		
		Cursor cursor = null;
		SQLiteDatabase database;

		try {
			database = hermesDao.getReadableDatabase();
			
			String sqlQuery = "SELECT COUNT(*) " +
					  "FROM " + TABLE_INBOX_MESSAGE;
	
			// Same quoted-text comparison on status as getMessages; with a null status every row
			// is counted.
			if (status != null) {
				sqlQuery += " WHERE " + INBOX_MESSAGE_STATUS_COLUMN + " = '" + status + "'";			
			}
			
			if (database != null) {
				cursor = database.rawQuery(sqlQuery, null);
			}
			
			if (cursor != null && cursor.moveToFirst()){
	                messagesCount = cursor.getInt(0);
	            }
			
			if (cursor != null)
				cursor.close();
				
		} catch(Exception e) {
			Log.e(HERMES_TAG, "Exception occurred while querying messages: " + e.getMessage());
		}

		return messagesCount;
	}
	
	/**
	 * Matching is exact and case-sensitive on three names, and any other text returns null. A null
	 * argument throws NullPointerException from equals, so getMessages checks for null before
	 * calling it.
	 */
	public static InboxMessageStatusEnum getStatus(String status) {
		if (status.equals("READ")) {
			return InboxMessageStatusEnum.READ;
		} else if (status.equals("UNREAD")) {
			return InboxMessageStatusEnum.UNREAD;
		}  else if (status.equals("DELETED")) {
			return InboxMessageStatusEnum.DELETED;
		} 
		
		return null;
	}
	
}
