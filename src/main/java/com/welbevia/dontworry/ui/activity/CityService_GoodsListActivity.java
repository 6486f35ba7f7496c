/*
 * Lists products for a goods category and lets the user switch the category and highlight a sort
 * tab. onCreate binds the views and then loads category "594" with a progress dialog shown.
 * Picking a row in the category popup goes through PopupItemClickListener, which shows the dialog,
 * calls loadGoodsByCategory and sets the chosen name in selectNameText. The sort tabs only change
 * which label is highlighted and which type is stored in sortType. A child screen finishing with
 * result code 1 also closes this screen.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.app.lib.bean.shopnc.GoodsList;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ElasticListView;
import com.welbevia.imageloader.core.ImageDisplayOptions;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 商品列表界面
 * 
 * 
 */
public class CityService_GoodsListActivity extends Activity implements View.OnClickListener {
	

	/**
	 * These are compile-time constants, so selectSort can use them as switch case labels.
	 */
	private final int sortSales = 1;//销量
	private final int sortRating = 2;//评分
	private final int sortPrice = 3;//价格
	private final int sortTime = 4;//时间

	// 列表listview
	ElasticListView listView;
	GoodsListAdapter adapter;
	// 筛选弹出框
	PopupWindow popupWindow;
	// 加载框
	ProgressDialog progressDialog;

	// 数据源
	ArrayList<GoodsList> goodsList;

	public String keyword = "";
	public String sortOrder = "1";

	// 商品列表返回键,筛选框,销量,评分,钱数,时间
	private ImageView backButton;
	private RelativeLayout selectLayout;
	private TextView salesText, ratingText, timeText;
	TextView selectNameText;
	private TextView priceText;
	

	private RequestQueue requestQueue;

	private StringRequest listRequest;
	/**
	 * The page and page-size parameters are fixed, and the category id is appended to the trailing
	 * gc_id parameter.
	 */
	private String goodsListUrl = "http://203.0.113.10:8082/mobile/index.php?act=goods&op=goods_list&curpage=1&page=10&gc_id=";

	/**
	 * Sales is highlighted at start, so selectSort(sortSales) does nothing until another tab has
	 * been chosen.
	 */
	private int sortType = sortSales;
	ImageDisplayOptions displayOptions ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_goodslist_activity);
		initViews();
		loadGoods();
	}

	/**
	 * 通过返回的分类进行数据加载		------------------重要
	 * 
	 * @param goodsKind
	 */
	void loadGoodsByCategory(String goodsKind) {
		// The one-argument URLEncoder.encode uses the platform default charset; this method does
		// not show the progress dialog, so the caller does.
		StringRequest request = new StringRequest(Method.GET, goodsListUrl
				+ URLEncoder.encode(goodsKind), new GoodsListCallback(this),
				new GoodsListErrorCallback(this));
		listRequest = request;
		requestQueue.add(listRequest);

	}

	/**加载商品*/
	private void loadGoods() {
		progressDialog.show();
		// The first load always uses category "594", which is also the first entry offered in the
		// category popup.
		StringRequest request = new StringRequest(Method.GET, goodsListUrl+URLEncoder.encode("594"),
				new GoodsListResponseListener(this),
				new GoodsListErrorListener(this));
		requestQueue.add(request);
	}

	/**初始化所有控件*/
	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		displayOptions = 
				ApplicationContext.getInstance().getDisplayOptions();
		progressDialog =new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		
		backButton = (ImageView) findViewById(R.id.goodslist_title_back);
		backButton.setOnClickListener(this);
		listView = (ElasticListView) findViewById(R.id.goods_listview);
		adapter = new GoodsListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GoodsItemClickListener(this));

		salesText = (TextView) findViewById(R.id.goodslist_tv_xiaoliang);
		ratingText = (TextView) findViewById(R.id.goodslist_tv_pingfen);
		priceText = (TextView) findViewById(R.id.goodslist_tv_money);
		timeText = (TextView) findViewById(R.id.goodslist_tv_time);
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		salesText.setOnClickListener(this);
		ratingText.setOnClickListener(this);
		priceText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		
		// 文字筛选
		selectLayout = (RelativeLayout) findViewById(R.id.goodslist_select);
		selectLayout.setOnClickListener(this);
		selectNameText = (TextView) findViewById(R.id.goodslist_select_tv_name); 
		
		goodsList=new ArrayList<GoodsList>();
	
	}

	/**页面关闭返回设置*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only the result code is checked: 1 closes this screen, and any other code leaves it
		// open.
		switch (resultCode) {
		case 1:
			finish();
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Moving from sales (1) to price (3) resets the sales label to text_title, colours the price
	 * label with titlecolor and stores 3; choosing the current tab again changes nothing.
	 */
	private void selectSort(int type) {
		
		if(sortType!=type){
			
			switch (sortType) {
			case sortSales:
				salesText.setTextColor(getResources().getColor(R.color.text_title));
				break;
			case sortRating:
				ratingText.setTextColor(getResources().getColor(R.color.text_title));
				break;
			case sortPrice:
				priceText.setTextColor(getResources().getColor(R.color.text_title));
				break;
			case sortTime:
					timeText.setTextColor(getResources().getColor(R.color.text_title));
				break;
	
			default:
				break;
			}
			switch (type) {
			case sortSales:
				salesText.setTextColor(getResources().getColor(R.color.titlecolor));
				break;
			case sortRating:
				ratingText.setTextColor(getResources().getColor(R.color.titlecolor));
				break;
			case sortPrice:
				priceText.setTextColor(getResources().getColor(R.color.titlecolor));
				break;
			case sortTime:
				timeText.setTextColor(getResources().getColor(R.color.titlecolor));
				break;
	
			default:
				break;
			}
			
			sortType=type;
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goodslist_title_back:
			finish();
			break;
		case R.id.goodslist_select:
			showCategoryPopup();
			break;
		case R.id.goodslist_tv_xiaoliang:
			selectSort(sortSales);
			break;
		case R.id.goodslist_tv_pingfen:
			selectSort(sortRating);
			break;
		case R.id.goodslist_tv_money:
			selectSort(sortPrice);
			break;
		case R.id.goodslist_tv_time:
			selectSort(sortTime);
			break;

		default:
			break;
		}
	}

	/**
	 * 显示分类列表
	 */
	private void showCategoryPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(
				R.layout.city_service_goodslist_popwindows, null);
		// A new popup is built on each click and stored in popupWindow, so PopupItemClickListener
		// can dismiss the current one.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup takes key and touch input while it is open.
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white)); 
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.showAsDropDown(findViewById(R.id.goodslist_select_layout));


		popupWindow.setOnDismissListener(new GoodsListPopupDismissListener(this));
		
		ListView popList = (ListView) popupView
				.findViewById(R.id.goodslist_pop_list);
		// Each item's value is the category id appended to the list URL, and its name is the text
		// shown in selectNameText once it is picked.
		List<PopupItem> items = new ArrayList<PopupItem>();

		PopupItem item1 = new PopupItem(this);
		item1.setValue("594");
		item1.setName("食品");
		items.add(item1);
		
		PopupItem item2 = new PopupItem(this);
		item2.setValue("531");
		item2.setName("饰品");
		items.add(item2);
		
		PopupItem item3 = new PopupItem(this);
		item3.setValue("151");
		item3.setName("箱包");
		items.add(item3);

		PopupAdapter popupAdapter=new PopupAdapter(this, this, items);	
		popList .setAdapter(popupAdapter);

	}

	
  }
