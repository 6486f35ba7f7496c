/*
 * Handles clicks from two different popups through two constructors. The adapter-and-position form
 * handles a click on one category row of the goods list popup. The activity-and-popup form handles
 * item clicks in a tour popup list. Each constructor leaves the other form's fields null, so
 * onClick needs the first form and onItemClick needs the second.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * 选择其中一项，加载其中的数据
 *
 */
class PopupItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	final PopupAdapter adapter;
	private final int position;
	private final PopupWindow popupWindow;
	final CityService_TourActivity activity;
	PopupItemClickListener(PopupAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
		this.popupWindow = null;
		this.activity = null;
	}
	PopupItemClickListener(CityService_TourActivity a,PopupWindow p){
		activity=a;
		popupWindow=p;
		this.adapter = null;
		this.position = 0;
	}
	
	@Override
	public void onClick(View v) {
		
		// The dialog is shown here because loadGoodsByCategory does not show it itself.
		adapter.activity.progressDialog.show();
		adapter.activity.loadGoodsByCategory(adapter.items.get(position).getValue());
		adapter.activity.selectNameText.setText(adapter.items.get(position).getName());
		
		// The popup field is set only once the category popup has been shown.
		if (adapter.activity.popupWindow != null) {
			adapter.activity.popupWindow.dismiss();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items are read from the list's own adapter and cast to TourSelectItem, so that adapter
		// must hold only TourSelectItem objects.
		Adapter adapter=parent.getAdapter();
		TourSelectItem item=(TourSelectItem) adapter.getItem(position);
		// Refilters only when the choice differs from pendingPage; id 0 clears the name filter,
		// other ids filter by the item's name.
		if(activity.pendingPage!=item.getId()){
			activity.pendingPage=(item.getId());
			if(item.getId()!=0){
				activity.scenicTab.loadScenicsByType(item.getName());
			}else{
				activity.scenicTab.loadScenicsByType(null);
			}
		}
		// The popup closes even when the selection did not change.
		popupWindow.dismiss();
	}
	
	
	

}
