/*
 * Owns a single MusicPlayer in a static field. onCreate makes it, onDestroy releases and clears
 * it, and each bind returns a new MusicPlayBinder that reads it through getPlayer.
 */
package com.welbevia.dontworry.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welbevia.dontworry.music.MusicPlayer;

public class MusicPlayService extends Service {

	/**
	 * 该服务持有的MusicPlayer
	 */
	private static MusicPlayer player;

	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		player = new MusicPlayer();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return new MusicPlayBinder(this);
	}

	/*
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns null before onCreate or after onDestroy, so callers must check.
	 */
	public static MusicPlayer getPlayer() {
		return player;
	}
}
