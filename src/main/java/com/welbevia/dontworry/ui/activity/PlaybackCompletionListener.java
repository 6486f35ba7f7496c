/*
 * When playback ends, clears the tour activity's playing flag, which stops ProgressUpdateThread's
 * seek bar updates, and sets the given button to the home_dialog_stop drawable.
 */
package com.welbevia.dontworry.ui.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.welbevia.cityservice.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final CityService_TourActivity activity;
	private final ImageView imageView;
	PlaybackCompletionListener(CityService_TourActivity a,ImageView i){
		activity=a;
		imageView=i;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playing = false;
		imageView.setImageResource(R.drawable.home_dialog_stop);

	}
	
}
