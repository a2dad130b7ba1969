/*
 * Caches serialized replies in one SQLite table keyed by request text, so RestEndFacade can store
 * a result list and read its bytes back later. add inserts with replace behaviour, so the UNIQUE
 * request column keeps one row per request and a newer save overwrites the older one. getTimeStamp
 * and getModel look up rows by that same request string. Each method opens its own database handle
 * and closes it on the normal path.
 */
package com.nortevo.cricae.ptvsports.restEndFacade;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHandler extends SQLiteOpenHelper {


    /**
     * Raising this value triggers onUpgrade, which discards every cached row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "cache.db";
    private static final String TABLE_RR = "rrtable";


    private static final String KEY_ID = "id";
    private static final String REQUEST = "request";
    private static final String RESPONSE = "response";
    private static final String TIMESTAMP = "timestamp";
    private static final String MODEL = "model";


    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // request is UNIQUE and NOT NULL, which is what makes replace-style inserts keep one row
        // per key; model holds the serialized bytes and response an integer status.
        String CREATE_TABLE_UNIT = " CREATE TABLE  " + TABLE_RR + "(" +
                RESPONSE + " INTEGER ," +
                REQUEST + " TEXT NOT NULL UNIQUE ," +
                TIMESTAMP + " TEXT ," +
                MODEL + " BLOB , " +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT "
                + ")";
        db.execSQL(CREATE_TABLE_UNIT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the table is dropped and recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RR);

        onCreate(db);
    }

    public void add(int response, String request, String time, byte[] model) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            DatabaseUtils.InsertHelper dbInsertHelper = new DatabaseUtils.InsertHelper(database, TABLE_RR);
            // Turns execute into INSERT OR REPLACE, so saving an existing request string deletes
            // the old row and inserts a fresh one instead of failing the UNIQUE constraint.
            dbInsertHelper.prepareForReplace();
            dbInsertHelper.bind(dbInsertHelper.getColumnIndex(RESPONSE), response);
            dbInsertHelper.bind(dbInsertHelper.getColumnIndex(REQUEST), request);
            dbInsertHelper.bind(dbInsertHelper.getColumnIndex(TIMESTAMP), time);
            dbInsertHelper.bind(dbInsertHelper.getColumnIndex(MODEL), model);

            dbInsertHelper.execute();
            dbInsertHelper.close();
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("database Error", ex.toString());
        }
    }

    public String getTimeStamp(String request) {
        // Returned when no row matches the request or reading the row fails.
        String toReturn = "0000-00-00 00:00:00";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_RR, new String[]{RESPONSE,
                        REQUEST, TIMESTAMP,MODEL, KEY_ID}, REQUEST + "=?",
                new String[]{request}, null, null, null, null);
        if (cursor != null || cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        try {
            // At most one row can match because request is UNIQUE.
            if (cursor.moveToFirst()) {
                toReturn = cursor.getString(cursor.getColumnIndex(TIMESTAMP));
                cursor.close();
                db.close();
                return toReturn;
            }
            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
            cursor.close();
            db.close();
            Log.e("Database Error", ex.toString());
        }
        return toReturn;

    }

    public byte[] getModel(String request) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_RR, new String[]{RESPONSE,
                        REQUEST, TIMESTAMP,MODEL, KEY_ID}, REQUEST + "=?",
                new String[]{request}, null, null, null, null);
        if (cursor != null || cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        // null when no row matches; otherwise the first row's blob, read from the position set by
        // moveToFirst above.
        byte[] blob = cursor.getCount() > 0 ? cursor.getBlob(cursor.getColumnIndex(MODEL)) : null;
        cursor.close();
        db.close();
        return blob;
    }
}
