/*
 * Parses a Volley order response: the JSON text becomes a ShopNcBean, its datas field is read as
 * JSON, and the order_group_list entries are added to the activity's orders and shown through its
 * adapter.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.OrderGroupList;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import java.util.ArrayList;

import org.json.JSONObject;

class OrderListListener implements Response.Listener {
	private final CityService_MyOrderActivity activity;

	OrderListListener(CityService_MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0) {
		parseOrders((String) arg0);
	}

	public void parseOrders(String result) {
		if (result != null) {
			ShopNcBean bean = ShopNcBean.newInstanceList(result);
			if (bean != null) {
				// Page 1 starts from an empty list, so a reset shows only the fresh orders, while
				// later pages append to the list.
				if (activity.curPage == 1) {
					activity.orders.clear();
				}
				try {
					System.out.println("1815" + bean.getDatas());
					String or = new JSONObject(bean.getDatas())
							.getString("order_group_list");
					System.out.println("18151" + or);
					ArrayList<OrderGroupList> orders_L = OrderGroupList
							.newInstanceList(or);

					activity.orders.addAll(orders_L);
					activity.adapter.setData(activity.orders);
					activity.adapter.notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		activity.progressDialog.dismiss();

	}
}
