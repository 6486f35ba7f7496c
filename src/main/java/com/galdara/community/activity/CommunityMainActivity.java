/*
 * Shows the community screen; when created it only sets the community_main_activity layout as its
 * content view.
 */
package com.galdara.community.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welbevia.cityservice.R;

/**
 * 社区界面
 *
 */
public class CommunityMainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_main_activity);
	}
}
