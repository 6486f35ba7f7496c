/*
 * Opens the goods detail screen when a row of the goods list is tapped. The row's GoodsList item
 * is taken from the list's adapter by position, and its goods id is passed as the goods_id extra.
 * The detail screen is started for a result with request code 1.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.GoodsList;

class GoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CityService_GoodsListActivity activity;

    GoodsItemClickListener(CityService_GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsList item = (GoodsList) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent(activity, CityService_GoodsDetailsActivity.class);
        intent.putExtra("goods_id", item.getGoods_id());
        activity.startActivityForResult(intent, 1);
    }
}
