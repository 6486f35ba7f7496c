/*
 * Order list screen that loads the current user's orders and deletes single orders through the
 * shared Volley request queue. onCreate calls initViews before loadOrders because initViews
 * fetches the queue that both request methods add to. Each reply goes to a listener object built
 * with this activity. deleteOrder has package access and passes the list position on to its
 * response listener.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

public class MyOrderActivity extends Activity implements View.OnClickListener {
	ListView orderList;
	MyOrderAdapter adapter;
	ImageView backImage;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist_acticity);
		initViews();
		loadOrders();
	}

	private void loadOrders() {
		// POST request that sends the user id in the query string and sets no body here; the app
		// context supplies the id on every call.
		StringRequest myReq = new StringRequest(Method.POST,
				"http://www2.shop.example/shopping/app/order_view.htm?user_id="
						+ ApplicationContext.getInstance().getUserId(),
				new OrderListResponseListener(this),
				new OrderListErrorListener(this));

		requestQueue.add(myReq);
	}

	final void deleteOrder(String orderid,int pos) {
		// Builds the same kind of request as loadOrders with the order id appended; the delete
		// listener also gets pos so it knows which list row the reply belongs to.
		StringRequest myReq = new StringRequest(Method.POST,
				"http://www2.shop.example/shopping/app/order_delete.htm?user_id="
						+ ApplicationContext.getInstance().getUserId()
						+ "&order_id=" + orderid, new DeleteOrderResponseListener(this, pos),
				new DeleteOrderErrorListener(this));

		requestQueue.add(myReq);
	}

	private void initViews() {
		// From API level 19 the status bar is made translucent and the content is padded down by
		// the status bar height, so the title bar sits below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		backImage = (ImageView) findViewById(R.id.order_title_back);
		backImage.setOnClickListener(this);

		requestQueue = ApplicationContext.getInstance().getRequestQueue();

		orderList = (ListView) findViewById(R.id.order_listview);
		// Long presses on order rows go to OrderItemLongClickListener, which is built with this
		// activity.
		orderList.setOnItemLongClickListener(new OrderItemLongClickListener(
				MyOrderActivity.this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_title_back:
			finish();
			break;
		default:
			break;
		}
	}
}
