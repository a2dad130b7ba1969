/*
 * Opens the standings database, building its one table from the DbContract create statement the
 * first time the database is made.
 */
package com.nortevo.cricae.ptvsports.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper
{

	// If you change the database schema, you must increment the database
	//version.
	public static final int DB_VERSION = 2;
	public static final String DB_NAME = "ptv_sports";
	
	public DbHelper (Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
		
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(DbContract.SQL_CREATE_TABLE);

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Any version change discards all stored standings rows, because the table is dropped and
		// rebuilt empty rather than migrated.
		db.execSQL(DbContract.SQL_DROP);
		onCreate(db);

	}

}
