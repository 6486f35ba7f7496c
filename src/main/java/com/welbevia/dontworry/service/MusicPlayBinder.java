package com.welbevia.dontworry.service;

import android.os.Binder;

/**
 * Holds the service it was created for.
 */
public class MusicPlayBinder extends Binder {
	final MusicPlayService service;

	public MusicPlayBinder(MusicPlayService service) {
		this.service = service;
	}
}
