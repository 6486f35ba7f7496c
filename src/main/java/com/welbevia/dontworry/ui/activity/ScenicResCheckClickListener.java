package com.welbevia.dontworry.ui.activity;

import android.view.View;
import android.widget.ImageView;

import org.welbevia.cityservice.R;

/**
 * Toggles the download check flag of one resource of the scenic detail and swaps its icon to
 * match (xiazai_ok checked, xiazai unchecked).
 */
class ScenicResCheckClickListener implements View.OnClickListener {
	final ScenicResAdapter adapter;
	private final int position;

	ScenicResCheckClickListener(ScenicResAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.items.get(position).isCheck()) {
			((ImageView) view).setImageResource(R.drawable.xiazai);
			adapter.items.get(position).setCheck(false);
		} else {
			((ImageView) view).setImageResource(R.drawable.xiazai_ok);
			adapter.items.get(position).setCheck(true);
		}
	}
}
