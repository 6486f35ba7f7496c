package com.welbevia.dontworry.music;

import android.media.MediaPlayer;

/**
 * 背景音乐播放器，包装一个 MediaPlayer。语音讲解结束后 resumePlayback 继续被暂停的播放。
 */
public class MusicPlayer {
	private MediaPlayer mediaPlayer;
	/** 有暂停中的播放时为 true */
	private boolean paused = false;

	public MusicPlayer() {
		mediaPlayer = new MediaPlayer();
	}

	/**
	 * 继续暂停中的播放；没有暂停的播放时什么也不做。
	 */
	public void resumePlayback() {
		if (mediaPlayer != null && paused) {
			mediaPlayer.start();
			paused = false;
		}
	}

	/**
	 * 释放 MediaPlayer，之后播放器不再可用。
	 */
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		paused = false;
	}
}
