/*
 * Shows a route list backed by ten placeholder "0" entries. Pull-to-refresh and load-more are
 * switched off, and their listener methods do nothing. The view is built once and reused on later
 * calls.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class Tour_RouteTab extends Fragment implements XListViewListener {
	private View rootView;
	
	XListView listView;
	
	public Tour_RouteTab() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.tour_route_tab, null);
			initViews();
		}
		// The cached view is detached from its previous parent so it can be added to a new
		// container, since a view may have only one parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	private void initViews() {
		this.listView = (XListView)this.rootView.findViewById(R.id.tour_route_listview);
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
		this.listView.setXListViewListener(this);
		List<String> strs = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			strs.add("0");
		}
		RouteListAdapter adapter = new RouteListAdapter(this, strs, getActivity());
		this.listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {}

	@Override
	public void onLoadMore() {}
}
