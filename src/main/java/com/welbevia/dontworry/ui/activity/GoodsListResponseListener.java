/*
 * Appends one page of goods from a server reply to the goods list screen. The reply is parsed into
 * a ShopNcBean, and goods_list is read from its datas JSON. Unless that value is empty or a
 * placeholder, the parsed items are added to the activity's list and the adapter is refreshed.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.GoodsList;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListResponseListener implements Response.Listener {
    final CityService_GoodsListActivity activity;

    GoodsListResponseListener(CityService_GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        loadGoodsList((String) response);

    }

    public void loadGoodsList(String jsonData) {
        if (jsonData != null) {
            ShopNcBean ncBean = ShopNcBean.newInstanceList(jsonData);
            if (ncBean != null) {
                try {
                    JSONObject jsData = new JSONObject(ncBean.getDatas());
                    String goodsJson = jsData.getString("goods_list");
                    if (goodsJson != "" && !goodsJson.equals("array") && goodsJson != null && !goodsJson.equals("[]")) {
                        ArrayList<GoodsList> goodsLy = GoodsList.newInstanceList(goodsJson);
                        // Items are added rather than replaced, so each reply extends what earlier
                        // replies loaded.
                        activity.goodsList.addAll(goodsLy);
                        activity.adapter.setGoods(activity.goodsList);
                        activity.adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is reached after null, unparsable and empty replies alike, so the progress
        // dialog closes in each of those cases.
        activity.progressDialog.dismiss();
    }
}
