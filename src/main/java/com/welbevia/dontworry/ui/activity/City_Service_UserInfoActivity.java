/*
 * Activity with no layout or behaviour of its own; onCreate only calls through to the superclass.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Bundle;

//用户个人信息Activity
public class City_Service_UserInfoActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
