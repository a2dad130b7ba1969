/*
 * Caches responses in SQLite keyed by request string. add stores a response code, request,
 * timestamp and model byte array, and getTimeStamp and getModel read them back by request. The
 * request column is UNIQUE, which lets the replace in add overwrite an existing row instead of
 * adding a duplicate. Each method opens the database itself and closes it on its normal path, so
 * calls share no open handle.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHandler extends SQLiteOpenHelper{
	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 3;
 
    // Database Name
    private static final String DATABASE_NAME = "ptv_sports_cache.db";
 
    // Response Requests table name  
    private static final String TABLE_RR = "ptv_sports_rrtable";
    
 // Response Requests Table Columns names
    private static final String RESPONSE = "response";   
    private static final String REQUEST = "request";  
    private static final String TIMESTAMP = "timestamp";
    private static final String MODEL = "model"; 
    private static final String KEY_ID = "id";
    
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    private String TABLE_PUSH_NOTIFICATION = " CREATE TABLE Notifications"+
    														"(default_id" 		+"INTEGER PRIMARY KEY AUTOINCREMENT ,message TEXT, "
    														+ "id INTEGER , dir TEXT, timeStamp TEXT, msgType TEXT, "
    														+ "matchId INTEGER, teamAShort TEXT, teamBShort TEXT, newsSubject TEXT, )";
    private static final String TABLE_NOTIFICATIONS = "Notifications";

	private static final String GCM_KEY_MESSAGE 	 ="message";
	private static final String GCM_KEY_dir 		 ="dir";
	
	private static final String GCM_KEY_MATCH_ID 	 ="matchId";
	private static final String GCM_KEY_TIMESTAMP 	 ="timeStamp";
	private static final String GCM_KEY_MSGTYPE 	 ="msgType";
	private static final String GCM_KEY_teamAShort   ="teamAShort";
	private static final String GCM_KEY_teamBShort   ="teamBShort";
	private static final String GCM_KEY_ID 		 ="id";
	public static final String GCM_KEY_NEWS_SUBJECT ="newsSubject";
	
    // Otherdata  Table Create Statements
	// RR  table create statement
    private static final String CREATE_OTHER_DATA_TABLE = " CREATE TABLE  ptv_sports_rrtable"
														+ "(response INTEGER ,request TEXT NOT NULL UNIQUE ,timestamp TEXT "
														+ ",model BLOB , id INTEGER PRIMARY KEY AUTOINCREMENT )";
	@Override
	public void onCreate(SQLiteDatabase db) {
	   // Request is UNIQUE and NOT NULL, so each request string has at most one cached row and a
	   // null request cannot be stored.
	   db.execSQL(CREATE_OTHER_DATA_TABLE);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 // Dropping and rebuilding the table means every cached response is lost on any version
		 // change.
		 db.execSQL("DROP TABLE IF EXISTS " +  TABLE_RR);
		 onCreate(db);		
	}
	/**
	 * Inserts or replaces one cache row. For example, adding request R twice leaves one row
	 * holding the second call's timestamp and model. Errors are logged and swallowed, so callers
	 * get no signal that the write failed.
	 */
	public void add(int response , String request, String timestamp, byte[] model)
	{
		try{
		SQLiteDatabase db = this.getWritableDatabase();
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db,
			TABLE_RR);
			// This must come before the binds, because it prepares the helper to run INSERT OR
			// REPLACE on execute.
			ih.prepareForReplace();	
			ih.bind(ih.getColumnIndex(RESPONSE),response);
			ih.bind(ih.getColumnIndex(REQUEST),request);
			ih.bind(ih.getColumnIndex(TIMESTAMP),timestamp);
			ih.bind(ih.getColumnIndex(MODEL),model);
			ih.execute();
			ih.close();
			db.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e("database Error", e.toString());
		} 
	}
	public String getTimeStamp(String request)
	{
		  SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query(TABLE_RR, new String[] {
	        		RESPONSE, 
	        		REQUEST, 
	        		TIMESTAMP,
	        		MODEL,
	        		KEY_ID}, REQUEST + "=?",
	                new String[] { request }, null, null, null, null);
	        if (cursor != null || cursor.getCount()>0)
	        cursor.moveToFirst();
	    // This default is returned when no row matches or when the read fails with an
	    // SQLiteException.
	    String result="0000-00-00 00:00:00";
	    try {
	    	// When moveToFirst returns false, the request has never been cached, so the default
	    	// timestamp is kept.
	    	if(cursor.moveToFirst())
	    	{
			result = cursor.getString(cursor.getColumnIndex(TIMESTAMP));
	    	cursor.close();
			db.close();
	    	}
	    	else
	    	{
	    	cursor.close();
			db.close();
	    	}
		}
	    catch (SQLiteException e) 
	    {
	    	e.printStackTrace();
	    	cursor.close();
			db.close();
			Log.e("Database Error", e.toString());

		}
		return result;
  
	}
	/**
	 * Returns the cached model bytes for a request, or an empty array when no row matches, because
	 * getBlob on a cursor with no current row throws and the catch keeps the default. A row whose
	 * model is null yields null.
	 */
	public byte[] getModel(String requestURL)
	{
		  SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query(TABLE_RR, new String[] {
	        		RESPONSE, 
	        		REQUEST, 
	        		TIMESTAMP,
	        		MODEL,
	        		KEY_ID}, REQUEST + "=?",
	                new String[] { requestURL }, null, null, null, null);
	        if (cursor != null || cursor.getCount()>0)
	        cursor.moveToFirst();
		byte [] results = new byte []{};
		try
		{
			 results = cursor.getBlob(cursor.getColumnIndex(MODEL));
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
		// The cursor and database are closed even when getBlob failed, because the catch does not
		// return early.
		cursor.close();
		db.close();
		return results;  
	}
}
