/*
 * Parses the raw JSON body of the goods request into a GoodsListBean with the shared Gson
 * instance. It stores the bean on the scenic page and fills the page's two shop slots from it. The
 * shop section is shown only when the body is non-null, parses to a bean, has code "true" and
 * lists at least one item. Every other outcome hides the section.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.android.volley.Response.Listener;
import com.welbevia.app.lib.bean.javashop.GoodsListBean;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.pg.lib.gson.GsonFactory;
import com.welbevia.imageloader.core.ImageLoader;

class GoodsListResponse implements Listener<Object> {
	final CityService_ScenicDetailsActivity activity;

	GoodsListResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// Volley delivers the body as Object, and this listener expects it to be a String.
		showGoodsList((String) response);
	}

	public void showGoodsList(String response) {
		if (response != null) {
			activity.goodsList = GsonFactory.getGsonInstance().fromJson(response,
					GoodsListBean.class);
			// The code is compared as the string "true", not as a boolean.
			if (activity.goodsList != null
					&& activity.goodsList.getCode().equals("true")) {
				if (activity.goodsList.getGoods_list().size() > 0) {
					activity.shopLayout.setVisibility(View.VISIBLE);
					// Slot one always shows item 0, with the image loaded through
					// AppPaths.resolveUrl using the app-wide image options and listener.
					ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(activity.goodsList.getGoods_list().get(0).getGoods_main_photo()), activity.shop1Image, ApplicationContext.getInstance().getImageOptions(), ApplicationContext.getInstance().getImageListener());
					activity.shop1NameText.setText(activity.goodsList.getGoods_list().get(0).getGoods_name());
					// With exactly one item, slot two repeats item 0. With three or more items,
					// the items after the second are not shown.
					if (activity.goodsList.getGoods_list().size() >= 2) {
						ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(activity.goodsList.getGoods_list().get(1).getGoods_main_photo()), activity.shop2Image, ApplicationContext.getInstance().getImageOptions(), ApplicationContext.getInstance().getImageListener());
						activity.shop2NameText.setText(activity.goodsList.getGoods_list().get(1).getGoods_name());
					} else {
						ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(activity.goodsList.getGoods_list().get(0).getGoods_main_photo()), activity.shop2Image, ApplicationContext.getInstance().getImageOptions(), ApplicationContext.getInstance().getImageListener());
						activity.shop2NameText.setText(activity.goodsList.getGoods_list().get(0).getGoods_name());
					}
				} else {
					activity.shopLayout.setVisibility(View.GONE);
				}
			} else {
				activity.shopLayout.setVisibility(View.GONE);
			}
		} else {
			activity.shopLayout.setVisibility(View.GONE);
		}
	}

}
