/*
 * Receives the result of the long-press spatial query sent by CityService_SuperMapActivity. Both
 * requestSuccess and requestFailed dismiss the progress dialog. A result shows the result panel
 * with the first feature's SHOP_NAME and parses SHOP_ID into queryShopId, which the panel's click
 * handler uses to open details. A failed request or an absent result sets queryShopId to -1, and
 * an absent result also hides the panel.
 */
package com.welbevia.dontworry.ui.supermap;

import android.app.ProgressDialog;
import android.view.View;

import com.torrerio.services.FeatureSet;
import com.torrerio.services.ResponseCallback;

class QueryResponseCallback implements ResponseCallback {
	final CityService_SuperMapActivity activity;
	private final ProgressDialog dialog;
	
	QueryResponseCallback(CityService_SuperMapActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void requestSuccess() {
		dialog.dismiss();
	}

	@Override
	public void requestFailed(String arg0) {
		dialog.dismiss();
		activity.queryShopId=-1;
		System.out.println("错误信息 "+arg0);
	}

	@Override
	public void dataServiceFinished(String arg0) {
		
	}

	@Override
	public void receiveResponse(FeatureSet result) {
		System.out.println("查询receiveResponse");
		if (result instanceof FeatureSet) {
			FeatureSet featureSet = result;
			// Moves to the first record so the getString calls below read from it.
			featureSet.moveFirst();

			if (featureSet == null) {
				activity.queryResultLayout.setVisibility(View.GONE);
				activity.queryShopId=-1;
			} else {
				activity.queryResultLayout.setVisibility(View.VISIBLE);

				String shopName = featureSet.getString("SHOP_NAME");
				if (shopName != null) {
					activity.shopNameText
							.setText(shopName);
				}
				// When SHOP_ID is absent, queryShopId keeps whatever value it already had.
				String shopId = featureSet.getString("SHOP_ID");
				if (shopId != null) {
					// SHOP_ID arrives as text. A non-numeric value sets the id to -1.
					try {
						activity.queryShopId= Integer.valueOf(shopId) ;
					} catch (NumberFormatException e) {
						activity.queryShopId=-1;
					}
				}
			}

		} else {
			activity.queryResultLayout.setVisibility(View.GONE);
			activity.queryShopId=-1;
		}

	}

}
