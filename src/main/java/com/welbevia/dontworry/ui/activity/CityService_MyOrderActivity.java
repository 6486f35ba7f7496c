/*
 * Shows the user's order list in a pull-to-refresh XListView, fetched with a POST request through
 * the app-wide Volley queue. onCreate sets up the views and then calls loadOrders once. Pull-down
 * and load-more gestures post runnables to the main-thread handler with a one-second delay. The
 * request, the listeners and the runnables are all given this activity. The fields they could use
 * (curPage, orders, adapter, listView, progressDialog) are not private.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.app.lib.bean.shopnc.OrderGroupList;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;
import com.welbevia.dontworry.views.widget.sharetuil.XListViewListener;

import java.util.ArrayList;

import org.welbevia.cityservice.R;

public class CityService_MyOrderActivity extends Activity implements
		View.OnClickListener, XListViewListener {

	private ImageView titleBack;
	XListView listView;
	CityListAdapter adapter;
	ProgressDialog progressDialog;
	RequestQueue requestQueue;
	private Handler handler;
	/**
	 * Read on every loadOrders call, so the page requested is whatever value this holds at that
	 * moment; it starts at the first page.
	 */
	public int curPage = 1;
	/**
	 * Base order-list endpoint; loadOrders appends the paging parameters to it as extra query
	 * arguments.
	 */
	private final String orderListUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_order&op=order_list";
	ArrayList<OrderGroupList> orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_myorder);
		initViews();
		loadOrders();
	}

	private void initViews() {
		// On KitKat and later the status bar is made translucent, so the content view is padded by
		// its height to keep the layout from being drawn underneath it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		titleBack = (ImageView) findViewById(R.id.myorder_title_back);
		titleBack.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.myorder_listview);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Starts empty and is not handed to the adapter here.
		orders = new ArrayList<OrderGroupList>();
		handler = new Handler();
		adapter = new CityListAdapter(this);
		listView.setAdapter(adapter);
	}

	final void loadOrders() {
		// The dialog is shown before the request is queued, and nothing in this class dismisses
		// it.
		progressDialog.show();
		// With curPage 2 the URL ends in "&curpage=2&page=10", so each request asks for one page
		// of ten orders.
		OrderListRequest request = new OrderListRequest(this,
				Request.Method.POST, this.orderListUrl + "&curpage=" + this.curPage + "&page=10",
				new OrderListListener(this), new OrderErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myorder_title_back:
			// Result code 1 is returned to the caller before closing.
			this.setResult(1);
			this.finish();
			break;
		}

	}

	final void finishRefresh() {
		listView.stopRefresh();
		// 重置 加载更多
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Waits 1000 ms before the runnable runs on the main thread.
		handler.postDelayed(new ResetOrderPageRunnable(this), 1000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new NextOrderPageRunnable(this), 1000);
	}

}
