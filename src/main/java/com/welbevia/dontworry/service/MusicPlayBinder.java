package com.welbevia.dontworry.service;

import android.os.Binder;

import com.welbevia.dontworry.music.MusicPlayer;

/**
 * Holds the service it was created for and hands its player to the one who bound it.
 */
public class MusicPlayBinder extends Binder {
	final MusicPlayService service;

	public MusicPlayBinder(MusicPlayService service) {
		this.service = service;
	}

	public MusicPlayer getPlayer() {
		return MusicPlayService.getPlayer();
	}
}
