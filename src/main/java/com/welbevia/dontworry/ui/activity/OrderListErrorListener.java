/*
 * Volley error listener created with a MyOrderActivity; an error reaching onErrorResponse produces
 * no toast, no log and no change to the list.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderListErrorListener implements Response.ErrorListener {

    final MyOrderActivity activity;

    OrderListErrorListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
