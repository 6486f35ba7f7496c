/*
 * Shows the city_myexhibition layout, the same layout as CityMyExhibitionActivity, and adds no
 * behaviour.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welbevia.cityservice.R;

public class CityNewsActivity extends Activity{
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_myexhibition);
	}

}
