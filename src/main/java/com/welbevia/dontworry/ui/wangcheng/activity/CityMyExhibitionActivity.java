/*
 * Shows the city_myexhibition layout and nothing else; there are no fields, listeners or data
 * loading.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welbevia.cityservice.R;

public class CityMyExhibitionActivity extends Activity{
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_myexhibition);
	}

}
