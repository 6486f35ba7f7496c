/*
 * Seeks the tour video when the user releases the seek bar; progress changes while dragging are
 * ignored.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.SeekBar;

class TourSeekBarListener implements SeekBar.OnSeekBarChangeListener{
	final CityService_TourActivity activity;
	TourSeekBarListener(CityService_TourActivity a){
		activity=a;
	}

	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is a percentage; for example, 25 on a 120000 ms video seeks to 30000.
		activity.videoView.seekTo((int)(seekBar.getProgress()/100.0*activity.videoDuration));
	}

}
