/*
 * Receives the long-press spatial query result for CityService_ExhibitionSuperMapActivity and
 * shows the first feature's SHOP_NAME in that activity's info panel. Both requestSuccess and
 * requestFailed dismiss the progress dialog. A failed request resets selectedPosition to -1; an
 * absent result does the same and also hides the panel.
 */
package com.welbevia.dontworry.ui.supermap;

import android.app.ProgressDialog;
import android.view.View;

import com.torrerio.services.FeatureSet;
import com.torrerio.services.ResponseCallback;

class ExhibitionQueryCallback implements ResponseCallback{

	final CityService_ExhibitionSuperMapActivity activity;
	private final ProgressDialog dialog;
	ExhibitionQueryCallback(CityService_ExhibitionSuperMapActivity activity, ProgressDialog dialog) {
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
		activity.selectedPosition=-1;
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
			// Moves to the first record so getString reads from it; when SHOP_NAME is absent, the
			// previously shown name stays.
			featureSet.moveFirst();

			if (featureSet == null) {
				activity.infoLayout.setVisibility(View.GONE);
				activity.selectedPosition=-1;
			} else {
				activity.infoLayout.setVisibility(View.VISIBLE);
				String shopName = featureSet.getString("SHOP_NAME");
				if (shopName != null) {
					activity.shopNameView
							.setText(shopName);
				}
				
			}

		} else {
			activity.infoLayout.setVisibility(View.GONE);
			activity.selectedPosition=-1;
		}

	}

}
