/*
 * Stops AudioClipService on the STOP_COMMENATRY action, which that service's notification button
 * sends, as does IncomingCallReceiver when the phone rings; any other action is ignored.
 */
package com.nortevo.cricae.ptvsports.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CommentaryBroadcastRecevier extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"android.rville.cric.ae.intent.STOP_COMMENATRY")) {
			Intent stopService = new Intent(context, AudioClipService.class);
			context.stopService(stopService);
		}

	}

}
