/*
 * Refreshes the goods list screen from a reply. The goods_list value of the datas payload is
 * parsed into GoodsList items, which replace the activity's list contents. The adapter is then
 * given the list and told to redraw. The progress dialog is dismissed in every case.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.Listener;
import com.welbevia.app.lib.bean.shopnc.GoodsList;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListCallback implements Listener<String> {
	final CityService_GoodsListActivity activity;

	GoodsListCallback(CityService_GoodsListActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(String response) {
		parseGoodsList(response);
	}

	public void parseGoodsList(String response) {
		if (response != null) {
			ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);
			if (shopNcBean != null) {
				try {
					JSONObject jsonObject;
					jsonObject = new JSONObject(shopNcBean.getDatas());
					String data = jsonObject.getString("goods_list");
					// An empty reply list, written as [] or array, skips the update, so the screen
					// keeps the goods it already showed.
					if ("" != data && !data.equals("array") && data != null
							&& !data.equals("[]")) {
						ArrayList<GoodsList> list = GoodsList
								.newInstanceList(data);
						activity.goodsList.clear();
						activity.goodsList.addAll(list);
						activity.adapter.setGoods(activity.goodsList);
						activity.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		activity.progressDialog.dismiss();
	}
}
