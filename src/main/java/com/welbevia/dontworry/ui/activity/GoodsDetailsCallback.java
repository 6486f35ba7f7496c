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
	 * Every section is read with getString, so one missing key throws. The rest of the block is
	 * then skipped and nothing is shown.
	 */
	public void parseGoods(String response) {
		if (response != null) {
			ShopNcBean mShopNcData = ShopNcBean.newInstanceList(response);
			if (mShopNcData != null) {
				try {
					// The datas field is itself a JSON object string that holds the goods
					// sections.
					JSONObject jsonObject = new JSONObject(mShopNcData.getDatas());
					String goodInfo = jsonObject.getString("goods_info");
					String imageList = jsonObject.getString("goods_image");
					String mansongInfo = jsonObject.getString("mansong_info");
					String guessList = jsonObject.getString("goods_commend_list");
					String specList = jsonObject.getString("spec_list");
					String storeInfo = jsonObject.getString("store_info");
					String giftList = jsonObject.getString("gift_array");

					GoodsDetails goodsDetails = GoodsDetails
							.newInstanceList(goodInfo);

					activity.showDetails(goodsDetails, imageList);

				} catch (Exception e) {
				}

			}
		}
		// The dialog is closed even when the reply is null or parsing fails.
		activity.progressDialog.dismiss();
	}
}
