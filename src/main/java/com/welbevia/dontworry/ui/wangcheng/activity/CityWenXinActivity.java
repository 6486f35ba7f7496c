/*
 * Screen that only displays the city_myexhibition layout and binds nothing.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welbevia.cityservice.R;

public class CityWenXinActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_myexhibition);
	}
	
}
