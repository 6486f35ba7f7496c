/*
 * Turns a goods detail reply into the activity's detail view. The raw string is parsed into a
 * ShopNcBean, its datas payload is read as JSON, and the goods_info value is parsed into
 * GoodsDetails. That is shown together with the raw goods_image string. The progress dialog is
 * dismissed after parsing, whether or not anything was shown.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response.Listener;
import com.welbevia.app.lib.bean.shopnc.GoodsDetails;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import org.json.JSONObject;

class GoodsDetailsCallback implements Listener<String> {
	final CityService_GoodsDetailsActivity activity;

	GoodsDetailsCallback(CityService_GoodsDetailsActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(String response) {
		parseGoods(response);
	}

	/**
	 * The goods info and images are read with getString, so a missing one throws. The rest of the
	 * block is then skipped and nothing is shown.
	 */
	public void parseGoods(String response) {
		if (response != null) {
			ShopNcBean mShopNcData = ShopNcBean.newInstanceList(response);
			if (mShopNcData != null) {
				try {
					// Errors from every step, including the GoodsDetails conversion and
					// showDetails itself, are caught below and only printed.
					JSONObject jsonObject = new JSONObject(mShopNcData.getDatas());
					String goodInfo = jsonObject.getString("goods_info");
					String imageList = jsonObject.getString("goods_image");
					String mansongInfo = jsonObject.optString("mansong_info");
					String guessList = jsonObject.optString("goods_commend_list");
					String specList = jsonObject.optString("spec_list");
					String storeInfo = jsonObject.optString("store_info");
					String giftList = jsonObject.optString("gift_array");

					GoodsDetails goodsDetails = GoodsDetails
							.newInstanceList(goodInfo);

					activity.showDetails(goodsDetails, imageList);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		activity.progressDialog.dismiss();
	}
}
