/*
 * Shows a scenic spot's activities as a grid. The spot detail arrives serialized in the fragment
 * arguments and is read in onCreate. onCreateView then keeps the inflater for the adapter and, if
 * there are activities, wires an adapter and a tap listener that opens each one's detail.
 */
package com.welbevia.dontworry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbevia.app.lib.bean.LocOrgActivity;
import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.dontworry.views.scroll.MGridView;

import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 
 * 景点活动列表页面
 * 
 */
public class ScenicActivitiesFragment extends Fragment
{
	// 景点的信息
	private LocScenicDetail scenicDetail = null;

	/**
	 * Package-visible so ActivitiesAdapter can inflate cells; set in onCreateView.
	 */
	LayoutInflater inflater;
	private ActivitiesAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getArguments();
		// Without arguments the detail stays null and the grid is left empty.
		if (extras != null)
			scenicDetail = (LocScenicDetail) extras.getSerializable("SCENIC_DETAIL");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		this.inflater = inflater;

		View mRoot = inflater
				.inflate(R.layout.layout_activities, container, false);

		if (scenicDetail != null)
		{
			List<LocOrgActivity> activitis = scenicDetail.getLocActivities();

			// An empty or missing list leaves the grid with no adapter and no click listener, so
			// nothing is shown.
			if (activitis != null && activitis.size() > 0)
			{
				MGridView gv = (MGridView) mRoot.findViewById(R.id.gv_activity);

				adapter = new ActivitiesAdapter(this, activitis);

				gv.setAdapter(adapter);

				gv.setOnItemClickListener(new ActivitiesItemClickListener(this));
			}
		}

		return mRoot;
	}
}
