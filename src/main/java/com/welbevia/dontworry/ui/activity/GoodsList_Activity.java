/*
 * Shows a paged product list for the store whose id comes from the intent's "id" extra. loadGoods
 * posts a request for up to 10 items starting at a given offset; its response listener receives
 * this activity, the store id and that offset. The XListView's pull-to-refresh and load-more
 * callbacks move pageIndex and call loadGoods again, and finishRefresh stops both list indicators.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.sharetuil.IXListViewListener;
import com.welbevia.dontworry.views.widget.sharetuil.XListView;

import org.welbevia.cityservice.R;

public class GoodsList_Activity extends Activity implements View.OnClickListener,IXListViewListener{
	
	XListView listView;

	GoodsListAdapter2 adapter;

	private RequestQueue requestQueue;

	ProgressDialog progressDialog;

	private StringRequest listRequest;

	private int pageIndex = 0;

	/**
	 * -10 means "no store id"; loadInitial uses the same value as the default for getIntExtra.
	 */
	int storeId = -10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist_activity);
		initViews();
		loadInitial();
	}

	private ImageView backButton;

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		backButton = (ImageView) findViewById(R.id.goods_title_back);
		backButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.goods_listview_);
		adapter = new GoodsListAdapter2(this,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GoodsItemClickListener2(this));
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		listView.setXListViewListener(this);
		// Enables pulling the list footer to trigger onLoadMore.
		listView.setPullLoadEnable(true);
	}

	private void loadInitial() {
		storeId = getIntent().getIntExtra("id", -10);
		int beginCount = 0;
		// Only this first load shows the progress dialog; refresh and load-more rely on the list's
		// own indicators.
		if (storeId != -10) {
			progressDialog.show();
			loadGoods(storeId, beginCount);
		}
	}

	private void loadGoods(int storeId, int beginCount) {

		// maxCount is fixed at 10, matching the step that onLoadMore uses to compute the offset.
		listRequest = new StringRequest(Method.POST,
				"http://www2.shop.example/shopping/app/goods_list.htm?"
						+ "store_id=" + storeId + "&beginCount="
						+ (beginCount) + "&maxCount="
						+ 10, new GoodsListResponseListener2(
						this, storeId, beginCount),
				new GoodsListErrorListener2(this));
		requestQueue.add(listRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_title_back:
			finish();
			break;
		default:

			break;
		}
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Label shown as the time of the last refresh.
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to 0 makes the next load-more start again at offset 10.
		pageIndex = 0;
		loadGoods(storeId, pageIndex);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// The offset is pageIndex times 10; after two load-mores pageIndex is 2, so beginCount is
		// 20, which asks for items 21 to 30.
		pageIndex++;
		loadGoods(storeId, pageIndex * 10);
	}
}
