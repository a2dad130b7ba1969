package com.nortevo.cricae.ptvsports.db;

import android.provider.BaseColumns;

/**
 * Table name, column and SQL string constants for the standings table. DbHelper runs the create
 * and drop statements built here.
 */
public class DbContract
{
	/**
	 * The type strings start with a space so they can be appended straight after a column name.
	 */
	private static final String COMMA_SEP = ",";
	private static final String TYPE_TEXT = " TEXT";
	private static final String TYPE_INTEGER = " INTEGER";
	private static final String TYPE_FLOAT = " FLOAT";
	
	//Standings Table
	public static abstract class StandingEntry implements BaseColumns
	{
		//Table Name
		public static final String TABLE_STANDING = "tbl_standing";
	
		//Table Columns
		public static final String COLUMN_STANDING_GROUP = "standing_group";
		public static final String COLUMN_STANDING_TEAM = "standing_team";
		public static final String COLUMN_STANDING_TEAM_NAME = "standing_teamFullName";
		/**
		 * M, W and L are created as TEXT, so any ordering on them would compare text rather than
		 * numbers.
		 */
		public static final String COLUMN_STANDING_M = "standing_M";
		public static final String COLUMN_STANDING_W = "standing_W";
		public static final String COLUMN_STANDING_L = "standing_L";
	    /**
	     * NRR is FLOAT and PTS is INTEGER. SQL_SELECT_ALL_STANDING sorts by PTS descending, then by
	     * NRR descending: SQLite does not keep its subquery's NRR order through the outer sort.
	     */
	    public static final String COLUMN_STANDING_NRR = "standing_NRR";
	    public static final String COLUMN_STANDING_PTS = "standing_PTS";
	
	    
	}
	
	//Standings Table Create Statement
	public static final String SQL_CREATE_TABLE = "CREATE TABLE " + StandingEntry.TABLE_STANDING
			+ " (" + StandingEntry._ID + " INTEGER PRIMARY KEY ,"
			+ StandingEntry.COLUMN_STANDING_GROUP + TYPE_TEXT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_TEAM + TYPE_TEXT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_TEAM_NAME + TYPE_TEXT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_M + TYPE_TEXT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_W + TYPE_TEXT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_L + TYPE_TEXT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_NRR + TYPE_FLOAT + COMMA_SEP
			+ StandingEntry.COLUMN_STANDING_PTS + TYPE_INTEGER
			+ ")";
	
	//Delete All Standing Items Statement
	public static final String SQL_DELETE_ALL = "DELETE FROM " + StandingEntry.TABLE_STANDING;

	//Delete Standings Table Statement
	public static final String SQL_DROP = "DROP TABLE IF EXISTS " + StandingEntry.TABLE_STANDING;
	
	//SQL Queries to execute 
	public static final String SQL_SELECT_ALL_STANDING = "SELECT * FROM ("
							+ "SELECT * FROM " + StandingEntry.TABLE_STANDING + " ORDER BY " + StandingEntry.COLUMN_STANDING_NRR + " DESC )"
							+ " ORDER BY " + StandingEntry.COLUMN_STANDING_PTS + " DESC, " + StandingEntry.COLUMN_STANDING_NRR + " DESC" ;
	
	public static final String SQL_SELECT_MATCHES = "";

	
}
