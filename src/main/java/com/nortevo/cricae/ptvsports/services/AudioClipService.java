/*
 * Foreground service that plays a list of audio clip URLs one after another through a single
 * MediaPlayer, with a custom notification whose status text follows the connecting, buffering,
 * playing and error states. onStartCommand resets to the first URL and starts async preparation,
 * onPrepared starts playback, and onCompletion advances the shared index and re-prepares the
 * player or stops the service after the last clip. The notification button sends STOP_COMMENATRY
 * to CommentaryBroadcastRecevier, which stops this service; onDestroy then clears the
 * commentary-playing flag when this run set it and broadcasts completion.
 */
package com.nortevo.cricae.ptvsports.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.nortevo.cricae.ptvsports.R;
import com.nortevo.cricae.ptvsports.staticmembers.StaticMethod;

import java.io.IOException;

public class AudioClipService extends Service implements
		OnPreparedListener, OnCompletionListener, OnErrorListener, OnInfoListener {
	private MediaPlayer mediaPlayer;
	private String streamUrl;
	/**
	 * Index into streamUrls of the clip now loaded; set to 0 on each start command and advanced
	 * only in onCompletion.
	 */
	private int currentPlayingIndex = 0;
	private String[] streamUrls;
	private NotificationCompat.Builder builder;
	private RemoteViews views;
	private String clipTitle;
	/**
	 * Kept from the start intent so that onDestroy clears the commentary-playing flag only when
	 * this run set it.
	 */
	private boolean fromCommentary = false;


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Index 0 of this array is read below with no length check, so the intent needs at least
		// one URL.
		streamUrls = intent.getStringArrayExtra("audioClipUrls");
		clipTitle = intent.getStringExtra("audioClipTitle");
		fromCommentary = intent.getBooleanExtra("fromCommentary", false);
		if (fromCommentary) {
			StaticMethod.setCommentaryPlaying(this, true);
		}
		// A new start command discards any player from an earlier command, so a new clip list
		// always plays from its first URL.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		currentPlayingIndex = 0;
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);

		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			mediaPlayer.setDataSource(streamUrls[currentPlayingIndex]);
			mediaPlayer.prepareAsync();

		} catch (IOException e) {
			e.printStackTrace();
			stopSelf();
		}

		// onPrepared is delivered later on the thread that created the player, so views and
		// builder are already built when it updates them.
		builder = new NotificationCompat.Builder(this);

		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker("Connecting to server");
		builder.setOngoing(true);
		builder.setAutoCancel(true);

		views = new RemoteViews(getPackageName(), R.layout.custom_notification);
		views.setTextViewText(R.id.textViewNotiStatus, "Connecting...");

		Intent stopCommenatry = new Intent(this,
				CommentaryBroadcastRecevier.class);
		stopCommenatry.setAction("android.rville.cric.ae.intent.STOP_COMMENATRY");
		PendingIntent pendingIntentNew = PendingIntent.getBroadcast(this, 0,
				stopCommenatry, 0);

		views.setOnClickPendingIntent(R.id.buttonNoti, pendingIntentNew);
		views.setTextViewText(R.id.textViewNotiText, clipTitle);

		builder.setContent(views);

		// Id 11 is reused by every status update, so each startForeground call replaces the same
		// notification instead of adding another.
		startForeground(11, builder.build());

		// If the system kills the service, it restarts it with the same intent, so the clip list
		// plays again from the first URL.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		views.setTextViewText(R.id.textViewNotiStatus, "Playing");
		builder.setTicker("Server connected");
		startForeground(11, builder.build());
		
		mediaPlayer.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Example: with three URLs the first two completions move the index to 1 and 2, and each
		// loads the next clip; the third makes it 3, equal to the length, and the service stops.
		currentPlayingIndex++;
		if (streamUrls.length > currentPlayingIndex ) {

			try {
                views.setTextViewText(R.id.textViewNotiStatus, "Connecting...");
				builder.setTicker("Connecting to the server");

				startForeground(11, builder.build());
				// stop and reset put the player back in the idle state, which setDataSource needs
				// before the next URL can be loaded.
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.setDataSource(streamUrls[currentPlayingIndex]);
				mediaPlayer.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
				stopSelf();
			}

		} else if (streamUrls.length == currentPlayingIndex) {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				stopSelf();
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Only MEDIA_ERROR_UNKNOWN changes the notification text; any other error code just
		// releases the player.
		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
			views.setTextViewText(R.id.textViewNotiStatus, "Connection error, please try later.");
			builder.setTicker("Error");
			startForeground(11, builder.build());
		} 

		mediaPlayer.release();
		mediaPlayer = null;
		
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if(fromCommentary) {
			StaticMethod.setCommentaryPlaying(this, false);
		}
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Completion is broadcast on every destroy, whether the clips finished, failed to load or
		// were stopped from the notification button.
		Intent intent = new Intent();
		intent.setAction("android.rville.cric.ae.intent.COMMENATRY_COMPELTED");
		sendBroadcast(intent);
		stopForeground(true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Buffering start and end switch the status between "Buffering..." and "Playing"; other
		// info codes change nothing but are still reported as handled.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			views.setTextViewText(R.id.textViewNotiStatus, "Buffering...");
			builder.setTicker("Buffering...");
			startForeground(11, builder.build());
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			views.setTextViewText(R.id.textViewNotiStatus, "Playing");
			builder.setTicker("Playing");
			startForeground(11, builder.build());
		}
		return true;
	}

}
