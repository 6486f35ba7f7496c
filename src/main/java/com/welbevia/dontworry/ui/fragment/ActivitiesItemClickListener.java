/*
 * Opens the detail screen for a tapped activity: the record is read back from the grid's own
 * adapter at the tapped position and passed as an intent extra, and the fragment starts the new
 * screen.
 */
package com.welbevia.dontworry.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.LocOrgActivity;
import com.welbevia.dontworry.ui.activity.CommodityDesActivity;

class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {

	final ScenicActivitiesFragment fragment;
	ActivitiesItemClickListener(ScenicActivitiesFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = (Adapter) parent.getAdapter();
		// The cast holds because ActivitiesAdapter.getItem returns elements of its LocOrgActivity
		// list.
		LocOrgActivity activity = (LocOrgActivity) adapter.getItem(position);
		Intent intent = new Intent(fragment.getActivity(),
				CommodityDesActivity.class);
		intent.putExtra("CommodityDesActivity.intentData", activity);
		fragment.startActivity(intent);
	}

}
