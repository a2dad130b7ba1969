/*
 * Plays one audio commentary stream, whose URL is read from StaticMethod when the service is
 * created, and posts no notification of its own. Playback starts when async preparation finishes;
 * when the stream ends, it cancels all of this app's notifications, broadcasts
 * COMMENATRY_COMPELTED and stops itself.
 */
package com.nortevo.cricae.ptvsports.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;
import android.widget.Toast;

import com.nortevo.cricae.ptvsports.staticmembers.StaticMethod;

import java.io.IOException;

public class AudioService extends Service implements OnCompletionListener,
		OnPreparedListener, OnErrorListener {

	private MediaPlayer musicPlayer;

	public AudioService() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * All setup happens here, so starting the service again while it runs neither restarts nor
	 * changes the stream.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Toast.makeText(getBaseContext(), "Connecting to server, please wait..",
				Toast.LENGTH_LONG).show();
		String audioCommentaryUrl = StaticMethod.getAudioCommentaryUrl(this);
		musicPlayer = new MediaPlayer();
		musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		try {
			musicPlayer.setDataSource(audioCommentaryUrl);

			musicPlayer.prepareAsync();

		} catch (IOException e) {
			e.printStackTrace();
			stopSelf();
		}

		musicPlayer.setOnPreparedListener(this);
		musicPlayer.setOnCompletionListener(this);
		musicPlayer.setOnErrorListener(this);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		if (musicPlayer.isPlaying()) {
			musicPlayer.stop();
		}
		musicPlayer.release();
		stopSelf();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mp.isPlaying()) {
			mp.stop();
		}
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, not only one tied to this
		// stream.
		manager.cancelAll();
		Intent intent = new Intent();
		intent.setAction("android.rville.cric.ae.intent.COMMENATRY_COMPELTED");
		sendBroadcast(intent);
		stopSelf();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// reset puts the player back to idle, and returning false lets MediaPlayer go on to call
		// onCompletion, which sends the completion broadcast.
		mp.reset();
		stopSelf();
		return false;
	}

}
