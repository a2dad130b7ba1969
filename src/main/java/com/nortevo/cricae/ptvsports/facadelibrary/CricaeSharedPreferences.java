/*
 * Static helpers that show an error alert with a single Ok button, using the error and
 * network-error string resources when the title or message is null. The Activity overload without
 * a flag skips a null activity and forwards with bExit false. With bExit true, pressing Ok clears
 * the preferences named by SplashActivity.PREFS_NAME and finishes the activity. The Context
 * overload only dismisses the alert.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.nortevo.cricae.ptvsports.R;
import com.nortevo.cricae.ptvsports.SplashActivity;

public class CricaeSharedPreferences {
	/**
	 * uuid and phnum are public, mutable static fields with no synchronization, and both start
	 * null.
	 */
	public static String uuid=null;
	public static String phnum;
	/**
	 * The private constructor means the class is used only through its static members.
	 */
	private CricaeSharedPreferences()
	{
		super();
	}
	
	public static void showErrorDialog(final String title, final String message, final Activity activity)
	{
		if(activity != null)
		{
			showErrorDialog(title, message, activity, false);
		}
	}
	/**
	 * Unlike the three-argument Activity overload, this one does not null-check context, so a null
	 * context makes getString or the Builder throw.
	 */
	public static void showErrorDialog(final String title, final String message, final Activity context , final boolean bExit)
	{
		
		String finalTitle =	 title;
		String finalMessage = message;
		
		if(title == null)
		{
			finalTitle = context.getString(R.string.error);
		}
		
		if(message == null)
		{
			finalMessage = context.getString(R.string.net_error);
		}
		
		//Display error message with OK button
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(finalTitle)
			.setMessage(finalMessage)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					if(bExit)
					{
						SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME,
								Context.MODE_PRIVATE);
						// apply writes the cleared preferences asynchronously, so finish runs
						// without waiting for the write.
						prefs.edit().clear().apply();
						context.finish();
					}
					
				}
			});
		
		try
		{
			builder.show();
		}
		catch (Exception e)
		{
			//Showing the dialog can fail if the activity is already gone;
			//just log it instead of crashing
			Log.e("Error showing dialog", "Error showing dialog");
		}
		
		
		
	}
	public static void showErrorDialog(final String title, final String message, final Context context )
	{
		String finalTitle =	 title;
		String finalMessage = message;
		
		if(title == null)
		{
			finalTitle = context.getString(R.string.error);
		}
		
		if(message == null)
		{
			finalMessage = context.getString(R.string.net_error);
		}
		
		//Display error message with OK button
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(finalTitle)
			.setMessage(finalMessage)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
		
				}
			});
		
		
		// This show call is not wrapped in try/catch, so a failure here reaches the caller, unlike
		// in the Activity overload.
		builder.show();
	}
}
