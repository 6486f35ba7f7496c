/*
 * Fragment that inflates its layout once and returns that same view on every onCreateView. It
 * first detaches the view from any earlier parent, because Android lets a view have only one
 * parent.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.welbevia.cityservice.R;

public class Map_3DMap_Tab extends Fragment {

	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
	        rootView = inflater.inflate(R.layout.map_3dmap_tab, null);
	        setupViews();
	    }
		
		ViewGroup parent = (ViewGroup) rootView.getParent();
	    if(parent != null) {
	        parent.removeView(rootView);
	    }
	    return rootView;
	}
	
	private void setupViews(){
		
	}
	
	
}
