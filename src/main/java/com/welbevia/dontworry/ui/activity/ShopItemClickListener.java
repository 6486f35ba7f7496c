/*
 * Click handler for a list of shops on the shop detail screen. It opens the tapped shop in a new
 * detail screen, passing its id under the "id" extra. The current screen is finished, so going
 * back skips it.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.pg.lib.base.bean.shop.Shop;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final CityService_ShopDetailActivity activity;
    ShopItemClickListener(CityService_ShopDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Shop shop=(Shop)((Adapter)parent.getAdapter()).getItem(position);
        Intent intent=new Intent(activity, CityService_ShopDetailActivity.class);
        intent.putExtra("id",shop.getId());
        activity.startActivity(intent);
        activity.finish();
    }
}
