/*
 * Receives the result of the long-press spatial query that Map_superMap_Tab starts. It shows the
 * shop name and id from the first returned record in the tab's info strip. The dialog it was given
 * is dismissed when the request succeeds or fails.
 */
package com.welbevia.dontworry.ui.activity.map;

import android.app.ProgressDialog;
import android.view.View;

import com.torrerio.services.FeatureSet;
import com.torrerio.services.ResponseCallback;

/**
 * 地图要素信息请求回调。用来获取某个地图要素中店铺相关的信息。
 *
 */
class QueryResponseCallback implements ResponseCallback {
	final Map_superMap_Tab outer;
    private final ProgressDialog dialog;

    QueryResponseCallback(Map_superMap_Tab tab, ProgressDialog dialog) {
        super();
        this.outer = tab;
        this.dialog = dialog;
    }

    @Override
    public void dataServiceFinished(String result) {
    }

    @Override
    public void receiveResponse(FeatureSet object) {
    	System.out.println("查询receiveResponse");
    	FeatureSet feature = null;
    	// The instanceof test fails only for null, so a null result hides the strip and clears the
    	// selection.
    	if(object instanceof FeatureSet) {
    		FeatureSet featureSet = object;
    		featureSet.moveFirst();
    		feature = featureSet;
    	}
    	if(feature == null) {
    		outer.infoLayout.setVisibility(View.GONE);
    		outer.selectedShopId = -1;
    	}
    	else {
    		outer.infoLayout.setVisibility(View.VISIBLE);
    		// SHOP_NAME and SHOP_ID come from the first record. A null name leaves the previous
    		// text in place.
    		String name = feature.getString("SHOP_NAME");
    		if(name != null) {
    			outer.shopNameText.setText(name);
    		}

    		String id = feature.getString("SHOP_ID");
    		if(id != null) {
    			// The id string is parsed as a decimal integer, so "42" gives 42. A null id keeps
    			// the previous selection.
    			outer.selectedShopId = Integer.valueOf(id).intValue();
    		}
    	}
    }

    @Override
    public void requestFailed(String message) {
        this.dialog.dismiss();
        // Clears the selection, so tapping the info strip opens nothing after a failed query.
        this.outer.selectedShopId = -1;
        System.out.println("错误信息 " + message);
    }

    @Override
    public void requestSuccess() {
        this.dialog.dismiss();
    }
}
