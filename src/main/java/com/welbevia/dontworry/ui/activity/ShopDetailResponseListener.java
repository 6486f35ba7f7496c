/*
 * Remote callback for loading one shop's detail. A successful detail load leads into the goods
 * load, and both success and failure close the progress dialog.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;

/**
 * Stores the shop detail on the activity, shows it, then requests its goods by its mall id.
 */
class ShopDetailResponseListener implements RemoteResponse {

    final CityService_ShopDetailActivity activity;
    ShopDetailResponseListener(CityService_ShopDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Response<?> response) {
        if (response != null) {
            // A null response keeps the previous shopDetail. A response with null data sets it to
            // null. In either case nothing is shown and no goods are requested.
            activity.shopDetail = (ShopDetail) response.getData();
            if(activity.shopDetail!=null){
                activity.showShopDetail(activity.shopDetail);
                activity.loadGoodsList(activity.shopDetail.getMallId());
            }

        }
        activity.progressDialog.dismiss();

    }

    @Override
    public void onFailure(Response<?> response) {
        activity.progressDialog.dismiss();
    }
}
