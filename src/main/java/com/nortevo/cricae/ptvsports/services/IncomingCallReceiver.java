/*
 * Watches phone state changes and broadcasts STOP_COMMENATRY when an incoming call starts ringing,
 * so commentary playback stops; the answered and idle states are only logged.
 */
package com.nortevo.cricae.ptvsports.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class IncomingCallReceiver  extends BroadcastReceiver {
	 @Override
	    public void onReceive(Context context, Intent intent) {
	 
	        // state is one of the TelephonyManager EXTRA_STATE_* values, and each comparison calls
	        // equals on it, so the intent needs this extra.
	        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE); // RINGING, OFFHOOK and IDLE
	 
	        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
	        	// The broadcast carries only the action; CommentaryBroadcastRecevier handles that
	        	// action by stopping AudioClipService.
	        	Intent commentaryIntent  = new Intent();
	    		commentaryIntent.setAction("android.rville.cric.ae.intent.STOP_COMMENATRY");
	    		context.sendBroadcast(commentaryIntent);            
	        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
	            //When Call in connected
	        	Log.d("KIA MILA", "phone received");
	        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
	            //When Call is disconnected
	        	Log.d("KIA MILA", "phone idle");
	        }
	    }
}
