/*
 * Receives a chain store's details. The OrgDetail from the reply is stored in the activity's
 * detail field and, when not null, shown through showDetail. The progress dialog is dismissed on
 * success and failure alike; a failure shows nothing else.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;

class ChainStoreDetailResponse
implements RemoteResponse {
    final CityService_ChainStoreDetailActivity activity;

    ChainStoreDetailResponse(CityService_ChainStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<?> response) {
        if (response != null) {
            // The field is assigned before the null check, so a null payload also replaces any
            // detail held from earlier.
            this.activity.detail = (OrgDetail)response.getData();
            if (this.activity.detail != null) {
                this.activity.showDetail(this.activity.detail);
            }
        }
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(Response<?> response) {
        this.activity.progressDialog.dismiss();
    }
}
