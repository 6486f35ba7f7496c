package com.welbevia.dontworry.ui.activity;

import android.view.View;

/**
 * 选择其中一项，加载其中的数据
 *
 */
class PopupItemClickListener implements View.OnClickListener{

	final PopupAdapter adapter;
	private final int position;
	PopupItemClickListener(PopupAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		adapter.activity.progressDialog.show();
		adapter.activity.loadGoodsByCategory(adapter.items.get(position).getValue());
		adapter.activity.selectNameText.setText(adapter.items.get(position).getName());
		
		if (adapter.activity.popupWindow != null) {
			adapter.activity.popupWindow.dismiss();
		}

	}
	
	
	

}
