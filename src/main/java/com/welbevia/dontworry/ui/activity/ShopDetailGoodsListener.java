/*
 * Parses a goods-list reply on the shop detail screen and fills two preview slots with product
 * images and names. The parsed bean is stored on the activity, and the goods layout is shown only
 * when the reply reports success with at least one item.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.android.volley.Response.Listener;
import com.welbevia.app.lib.bean.javashop.GoodsListBean;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.gson.GsonFactory;

// 内部类
class ShopDetailGoodsListener implements Listener {
	final CityService_ShopDetailActivity activity;

	ShopDetailGoodsListener(CityService_ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		if (response != null) {
			// The parsed result is kept on the activity even when it fails the check below.
			activity.goodsList = GsonFactory.getGsonInstance().fromJson(response,
					GoodsListBean.class);
			// The null check comes first so getCode is never called on a failed parse. Success is
			// the string "true", and an empty list keeps the goods layout hidden.
			if (activity.goodsList != null && activity.goodsList.getCode().equals("true")
					&& activity.goodsList.getGoods_list().size() > 0) {
				activity.goodsHeaderLayout.setVisibility(View.GONE);
				activity.goodsLayout.setVisibility(View.VISIBLE);
				// Image URLs go through AppPaths.resolveUrl and load with the app-wide display
				// options and image cache.
				ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(activity.goodsList.getGoods_list().get(0).getGoods_main_photo()), activity.goodsImage1, ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
				activity.goodsName1.setText(activity.goodsList.getGoods_list().get(0).getGoods_name());
				if (activity.goodsList.getGoods_list().size() > 1) {
					ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(activity.goodsList.getGoods_list().get(1).getGoods_main_photo()), activity.goodsImage2, ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
					activity.goodsName2.setText(activity.goodsList.getGoods_list().get(1).getGoods_name());
				} else {
					// With only one item, the second slot repeats the first. For example, a list
					// of [A] shows A in both slots.
					ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(activity.goodsList.getGoods_list().get(0).getGoods_main_photo()), activity.goodsImage2, ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
					activity.goodsName2.setText(activity.goodsList.getGoods_list().get(0).getGoods_name());
				}
			}
		}
	}
}
