/*
 * Opens the goods detail screen for a tapped list row, passing that row's goods id as the extra
 * goods_id.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.javashop.Goods_list;

class GoodsItemClickListener2 implements AdapterView.OnItemClickListener {
	final GoodsList_Activity activity;
	GoodsItemClickListener2(GoodsList_Activity a){
		activity=a;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter=parent.getAdapter();
		// The item is read through the parent's adapter, and the cast requires every item to be a
		// Goods_list.
		Goods_list gl=(Goods_list) adapter.getItem(position);
		Intent intent=new Intent(activity,GoodsDetailsActivity.class);
		// The id is converted to a string, so the detail screen reads a String extra.
		intent.putExtra("goods_id", String.valueOf(gl.getId()));
		activity.startActivity(intent);
	}

}
