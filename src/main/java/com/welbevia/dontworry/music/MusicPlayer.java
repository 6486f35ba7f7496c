/*
 * Reuses one MediaPlayer across plays. The paused flag marks a pause made by pausePlayback, so
 * resumePlayback restarts only that pause. After release the player is null, and each method then
 * does nothing or reports that nothing is playing.
 */
package com.welbevia.dontworry.music;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 背景音乐播放器，包装一个 MediaPlayer：播放一个地址或文件，暂停与继续。语音讲解时暂停，讲解结束后
 * resumePlayback 继续被暂停的播放。
 */
public class MusicPlayer {
	private MediaPlayer mediaPlayer;
	/** 有暂停中的播放时为 true */
	private boolean paused = false;

	public MusicPlayer() {
		mediaPlayer = new MediaPlayer();
	}

	/**
	 * 从头播放一个网络地址或本地文件（准备好后开始）；播放器已释放或地址打不开时什么也不做。
	 */
	public void play(String urlOrPath) {
		if (mediaPlayer == null)
			return;
		// Resetting lets the same player take a new source whatever its previous state.
		mediaPlayer.reset();
		// A new play drops any pending resume.
		paused = false;
		try {
			mediaPlayer.setDataSource(urlOrPath);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		// Prepares asynchronously, so a network source does not block the caller; playback starts
		// in onPrepared.
		mediaPlayer.prepareAsync();
	}

	/**
	 * 暂停正在进行的播放；没有播放时什么也不做。
	 */
	public void pausePlayback() {
		// Only a playing player is paused, so paused never marks a source that is still preparing.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			paused = true;
		}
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

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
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
