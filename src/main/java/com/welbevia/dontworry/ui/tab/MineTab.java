/*
 * Tab that shows a user name in a TextView on the city_me layout. The root view is inflated once
 * and reused. The name changes only through setUserName, which is called directly or with the
 * "UserName" extra of a successful activity result.
 */
package com.welbevia.dontworry.ui.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.welbevia.cityservice.R;

public class MineTab extends Fragment implements View.OnClickListener {

	private String userName;
	private TextView nameText;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews inflates the layout and finds nameText, so it runs only for the first view
		// request.
		if (rootView == null) {
			initViews();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

	}

	public void setUserName(String name) {
		// Precondition: initViews must have run, because nameText is assigned there. A null name
		// or a name of one character is ignored and the old text stays.
		if (name != null && name.length() > 1) {
			userName = name;
			nameText.setText(userName);
		}
	}

	private void initViews() {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.city_me, null);
		nameText = (TextView) rootView.findViewById(R.id.tv_users);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are used; setUserName drops a missing "UserName" extra because it
		// arrives as null.
		if (resultCode == Activity.RESULT_OK) {
			String username = data.getStringExtra("UserName");
			setUserName(username);
		}
	}
}
