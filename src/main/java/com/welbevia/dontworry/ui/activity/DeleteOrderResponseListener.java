/*
 * Handles a Volley reply to a delete: a reply containing "ok" removes the order at the stored
 * position from the activity's adapter list and redraws the list, and anything else shows a
 * failure toast.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.javashop.Orders;
import com.welbevia.dontworry.util.MessageUtils;

import java.util.List;

class DeleteOrderResponseListener implements Response.Listener {

    private final int position;
    final MyOrderActivity activity;

    DeleteOrderResponseListener(MyOrderActivity myOrderActivity, int position) {
        activity = myOrderActivity;
        this.position = position;
    }

    @Override
    public void onResponse(Object o) {
        // Assumes the raw response is a String; any other type throws ClassCastException.
        handleDeleteResult((String) o);
    }

    public void handleDeleteResult(String result) {
        // Substring match, so any body containing "ok" anywhere counts as success; a null result
        // throws NullPointerException.
        if (result.contains("ok")) {
            MessageUtils.showShortToast("删除成功");
            List<Orders> list = activity.adapter.getOrders();
            // position is fixed at construction, so the order must still sit at that index; an
            // index past the end throws IndexOutOfBoundsException.
            list.remove(position);
            activity.adapter.setOrders(list);
            activity.adapter.notifyDataSetChanged();
        } else {
            MessageUtils.showShortToast("删除失败");
        }
    }
}
