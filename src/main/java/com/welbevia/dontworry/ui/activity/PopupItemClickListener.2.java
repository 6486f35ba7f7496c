package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final PopupWindow popupWindow;
	final CityService_TourActivity activity;
	PopupItemClickListener(CityService_TourActivity a,PopupWindow p){
		activity=a;
		popupWindow=p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter=parent.getAdapter();
		TourSelectItem item=(TourSelectItem) adapter.getItem(position);
		// Refilters only when the choice differs from pendingPage; id 0 clears the name filter,
		// other ids filter by the item's name.
		if(activity.pendingPage!=item.getId()){
			activity.pendingPage=(item.getId());
			if(item.getId()!=0){
				activity.scenicTab.filterByName(item.getName());
			}else{
				activity.scenicTab.filterByName(null);
			}
		}
		// The popup closes even when the selection did not change.
		popupWindow.dismiss();
	}

}
