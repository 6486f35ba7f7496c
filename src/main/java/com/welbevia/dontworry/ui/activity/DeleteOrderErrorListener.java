/*
 * Volley error callback that answers every VolleyError with the same short "delete failed" toast,
 * whatever the cause.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welbevia.dontworry.util.MessageUtils;

class DeleteOrderErrorListener implements Response.ErrorListener {

    final MyOrderActivity activity;

    DeleteOrderErrorListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MessageUtils.showShortToast("删除失败");
    }
}
