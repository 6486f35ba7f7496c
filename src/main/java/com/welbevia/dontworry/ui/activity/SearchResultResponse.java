/*
 * Handles a keyword search result by toggling between the results list and the no-result layout.
 * On every path it then clears the search box, hides the keyboard and closes the progress dialog.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.O2OShop;
import com.welbevia.pg.lib.base.response.SearchO2OShopRsp;

import java.util.List;

// 内部类
class SearchResultResponse implements RemoteResponse {
	final CityService_SearchActivity activity;

	SearchResultResponse(CityService_SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null response leaves the visible layout unchanged and only closes the dialog.
	 */
	public void onResponse(Response<?> response) {
		if (null != response) {
			SearchO2OShopRsp searchO2OShopRsp = (SearchO2OShopRsp) response
					.getData();
			List<O2OShop> shopList = searchO2OShopRsp.getO2oList();

			// At least one shop shows the list and swaps in the new data through the existing
			// adapter. A null or empty list shows the no-result layout instead.
			if (null != shopList && shopList.size() >= 1) {
				activity.shopListView.setVisibility(View.VISIBLE);
				activity.noResultLayout.setVisibility(View.GONE);
				activity.shops = shopList;
				activity.shopAdapter.setShops(shopList);
				activity.shopAdapter.notifyDataSetChanged();
				activity.searchEdit.setText("");
				activity.hideKeyboard();
			} else {
				activity.shopListView.setVisibility(View.GONE);
				activity.noResultLayout.setVisibility(View.VISIBLE);
				activity.searchEdit.setText("");
				// 自动把搜索框里的关键字清空，把键盘收起
				activity.hideKeyboard();
			}
		}
		activity.progressDialog.dismiss();
	}

	/**
	 * A failed request is shown exactly like an empty result.
	 */
	public void onFailure(Response<?> response) {
		// 搜索没结果
		activity.shopListView.setVisibility(View.GONE);
		activity.noResultLayout.setVisibility(View.VISIBLE);
		activity.searchEdit.setText("");
		// 自动把搜索框里的关键字清空，把键盘收起
		activity.hideKeyboard();

		activity.progressDialog.dismiss();
	}
}
