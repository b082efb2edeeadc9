package com.calmezo.callerid.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * The app's one player: it rings the fake call until the media is released.
 */
public class MusicService {
	private static MusicService instance;
	private MediaPlayer player;

	public static synchronized MusicService getInstance() {
		if (instance == null) instance = new MusicService();
		return instance;
	}

	/** Plays the ringtone at uri over and over, in place of whatever played before. */
	public void playLoop(Context context, Uri uri) {
		releaseMedia();
		player = new MediaPlayer();
		try {
			player.setDataSource(context, uri);
			player.setLooping(true);
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void releaseMedia() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
