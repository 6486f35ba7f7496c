/*
 * Screen that only displays the city_tack_delivery layout, with no views bound and no listeners.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welbevia.cityservice.R;

public class CityTake_DeliveryActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_tack_delivery);
	}
	
}
