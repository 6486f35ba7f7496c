/*
 * On a failed goods list request, this only dismisses the activity's progress dialog, leaving the
 * current list as it was and showing no message.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsListErrorListener implements Response.ErrorListener {
    final CityService_GoodsListActivity activity;

    GoodsListErrorListener(CityService_GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
    }
}
