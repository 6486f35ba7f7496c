/*
 * Resource screen for a scenic spot with an audio list, a voice list and an image gallery, all
 * built once in onCreate. The screen height is read from the display metrics and used to size the
 * two lists. Each of the three widgets gets its own adapter, built from this activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.welbevia.cityservice.R;

public class MoreAboutScenic extends Activity {
	private int screenWidth;
	private int screenHeight;
	private ListView audioList;
	private ListView voiceList;
	private Gallery imageGallery;
	LayoutInflater layoutInflater;
   

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_resources);
		DisplayMetrics dm=new DisplayMetrics();
		// Fills dm with the default display's size in pixels, which is then copied into the two
		// size fields.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		
		layoutInflater=LayoutInflater.from(this);
		
		audioList=(ListView)findViewById(R.id.lv_audio);
		// The audio list is a quarter of the screen height and the voice list below a fifth, using
		// integer division: on a 1920 px screen they get 480 px and 384 px.
		audioList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/4));	
		audioList.setAdapter(new AudioListAdapter(this));				
		voiceList=(ListView)findViewById(R.id.lv_voice);
		voiceList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight/5));
		voiceList.setAdapter(new VoiceListAdapter(this));


		
		imageGallery=(Gallery)findViewById(R.id.gl_image);
		imageGallery.setAdapter(new ImageGalleryAdapter(this));

	}
	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
