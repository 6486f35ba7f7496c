/*
 * Parses a Volley JSON reply into a MyOrderListBean. When the bean holds orders, it puts a new
 * MyOrderAdapter on the activity's order list and uses the activity itself as the adapter's
 * Context.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.javashop.MyOrderListBean;
import com.welbevia.pg.lib.gson.GsonFactory;
import com.welbevia.dontworry.util.MessageUtils;

class OrderListResponseListener implements Response.Listener {

    final MyOrderActivity activity;

    OrderListResponseListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onResponse(Object o) {
        // Assumes the raw response is a String; any other type throws ClassCastException.
        parseOrderList((String) o);
    }

    public void parseOrderList(String json) {
        if (json != null) {
            MyOrderListBean lists = GsonFactory.getGsonInstance().fromJson(
                    json, MyOrderListBean.class);
            if (lists != null) {
                // A missing or empty order list only shows a toast and keeps whatever adapter the
                // list already had.
                if (lists.getOrders() == null || lists.getOrders().size() < 1) {
                    MessageUtils.showShortToast("订单列表为空");
                } else {
                    // activity.adapter is replaced so that later deletes change this adapter's
                    // list.
                    activity.adapter = new MyOrderAdapter(activity, lists.getOrders(), activity);
                    activity.orderList.setAdapter(activity.adapter);
                }
            }
            System.out.println("getorder===" + json);
        }
    }
}
