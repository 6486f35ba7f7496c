/*
 * Shows one product's details, fetched by id, and lets the user choose a quantity and add it to a
 * cart. onCreate sets the layout, and initViews binds the views, the shared request queue and a
 * progress dialog. loadDetail then posts a request whose response and error are handled by
 * listener objects built with this activity. showDetail fills the photo pager and the text fields
 * from a GoodsDetail. The count field is shared between the plus and minus buttons and addToCart.
 * goodsId, read in loadDetail, is reused by addToCart, while detailGoodsId, taken from the
 * response, feeds the web detail page.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.app.lib.bean.javashop.GoodsDetail;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.WebActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.homeviewpager.BannerViewFactory;
import com.welbevia.dontworry.views.widget.homeviewpager.ShoppingCartItemListener;
import com.welbevia.dontworry.views.widget.homeviewpager.ShoppingCartViewPager;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.imageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class GoodsDetailsActivity extends Activity implements View.OnClickListener {

	/**
	 * 返回
	 */
	private ImageView backButton;

	/**
	 * 图片轮播
	 */
	private ShoppingCartViewPager viewPager;

	/**
	 * 商品图片列表
	 */
	private List<ImageView> pageViews;

	/**
	 * 商品名，新价，旧价
	 */
	private TextView nameView, newPriceView, oldPriceView;

	/**
	 * 库存，浏览量，销量
	 */
	private TextView inventoryView, browseView, salesView;

	/**
	 * 图片页码
	 */
	TextView pagerNumView;

	/**
	 * 加，减
	 */
	private RelativeLayout increaseLayout, decreaseLayout;

	/**
	 * 数量
	 */
	private TextView numberView;

	/**
	 * 商品详情
	 */
	private RelativeLayout detailLayout;

	/**
	 * 进入店铺
	 */
	RelativeLayout shopLayout;

	/**
	 * 我的购物车
	 */
	TextView myCartView;

	/**
	 * 加入购物车
	 */
	private TextView addCartView;

	/**
	 * 商品id 
	 */
	String detailGoodsId = "";

	private final String cartAddUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_cart&op=cart_add";

	private DisplayImageOptions displayOptions;

	RequestQueue requestQueue;

	StringRequest addCartRequest;

	/**
	 * Quantity sent by addToCart; it starts at 1, and the plus and minus handlers keep it between
	 * 1 and 100.
	 */
	int count = 1;
	/**
	 * Number of real photos, excluding the two wrap-around pages that setupPager adds.
	 */
	int pageCount = 0;

	/**
	 * 商品Id
	 */
	String goodsId = "";

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_goodsdetails);
		initViews();
		loadDetail();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		// On API 19 and later, the status bar is made translucent and the content is padded by the
		// status bar height so the layout does not slide under it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		displayOptions = ApplicationContext
				.getInstance()
				.getDisplayOptions();
		// The pager is a fragment, so it is looked up through the fragment manager rather than
		// with findViewById.
		viewPager = (ShoppingCartViewPager) getFragmentManager().findFragmentById(
				R.id.goodsdetails_viewpager);
		detailLayout = (RelativeLayout) findViewById(R.id.goodsdetails_layout_xiangqing);
		detailLayout.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.goodsdetails_tv_name);
		newPriceView = (TextView) findViewById(R.id.goodslist_item_text_money_new);
		oldPriceView = (TextView) findViewById(R.id.goodslist_item_text_money_old);
		inventoryView = (TextView) findViewById(R.id.goodsdetails_tv_inventory);
		browseView = (TextView) findViewById(R.id.goodsdetails_tv_browse);
		salesView = (TextView) findViewById(R.id.goodsdetails_tv_sales);
		pagerNumView = (TextView) findViewById(R.id.goodsdetails_pager_num);
		backButton = (ImageView) findViewById(R.id.goodsdetails_title_back);
		backButton.setOnClickListener(this);
		increaseLayout = (RelativeLayout) findViewById(R.id.goodsdetails_layout_selectnum_jia);
		decreaseLayout = (RelativeLayout) findViewById(R.id.goodsdetails_layout_selectnum_jian);
		numberView = (TextView) findViewById(R.id.goodsdetails_layout_selectnum_tv_num);
		increaseLayout.setOnClickListener(this);
		decreaseLayout.setOnClickListener(this);
		// Shows the starting quantity of 1 before any click.
		numberView.setText(count + "");
		shopLayout = (RelativeLayout) findViewById(R.id.goodsdetails_layout_dianpuxiangqing);
		shopLayout.setOnClickListener(this);
		myCartView = (TextView) findViewById(R.id.goodsdetails_tv_mycart);
		myCartView.setOnClickListener(this);
		addCartView = (TextView) findViewById(R.id.goodsdetails_tv_addcart);
		addCartView.setOnClickListener(this);
	}

	/**
	 * 加载商品详情
	 */
	private void loadDetail() {
		// A missing or empty goods_id skips the request, so the progress dialog never appears and
		// the views keep their layout defaults.
		goodsId = getIntent().getStringExtra("goods_id");
		if (goodsId != null && !goodsId.equals("")) {
			progressDialog.show();
			String detailUrl = "http://www2.shop.example/shopping/app/goods.htm?id=" + goodsId;
			StringRequest detailRequest = new StringRequest(Method.POST,
					detailUrl, new GoodsDetailResponseListener(this),
					new GoodsDetailErrorListener(this));
			requestQueue.add(detailRequest);
		}
	}

	/**
	 * 显示商品详情
	 * 
	 * @param detail 商品详情
	 */
	void showDetail(GoodsDetail detail) {
		// The pager is built only when there is at least one photo, because setupPager reads both
		// the first and the last entry.
		if (detail != null && detail.getGoods_photos() != null
				&& detail.getGoods_photos().size() > 0) {
			setupPager(detail.getGoods_photos());
		}
		if (detail != null) {
			// Appending "" turns the id into a string whatever its type; this string goes into the
			// web detail URL.
			detailGoodsId = detail.getId() + "";
			if(detail.getGoods_name()!=null){
				nameView.setText(detail.getGoods_name()); 
			}
			if(detail.getGoods_price()!=null){
				newPriceView.setText(detail.getGoods_price());
			}
			if(detail.getGoods_current_price()!=null){
				oldPriceView.setText(detail.getGoods_current_price()); 
			}
			// Unlike the other fields, the sales count is written without a null check, wrapped in
			// a label and a unit.
			salesView.setText("销量:" + detail.getGoods_salenum() + "件");
			
		}
	}

	/**
	 * Created once with this activity and handed to the pager on every setupPager call.
	 */
	private ShoppingCartItemListener pagerListener = new GoodsBannerListener(
			this);

	/**
	 * 设置轮播图，首尾各多加一页用于循环滑动
	 * 
	 * @param list 图片地址列表
	 */
	private void setupPager(List<String> list) {
		// Adds the last photo in front and the first photo at the end; for URLs [a, b, c] the
		// views are [c, a, b, c, a], five in all, while pageCount is 3.
		pageViews = new ArrayList<ImageView>();
		ImageView lastView = BannerViewFactory.createBannerFromUrl(this,
				list.get(list.size() - 1));
		pageViews.add(lastView);
		for (int i = 0; i < list.size(); i++) {
			ImageView imageView = BannerViewFactory.createBannerFromUrl(this,
					list.get(i));
			pageViews.add(imageView);
		}
		pageCount = list.size();
		ImageView firstView = BannerViewFactory.createBannerFromUrl(this,
				list.get(0));
		pageViews.add(firstView);
		viewPager.setDataWithListener(pageViews, list, pagerListener);
		// Auto-play is switched off, so pages change only when the user swipes.
		viewPager.setAutoPlay(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goodsdetails_title_back:
			finish();
			break;
		case R.id.goodsdetails_layout_selectnum_jian:
			// Decrements only while the count is above 1, so the minimum is 1.
			if (count > 1) {
				count--;
				numberView.setText(count + "");
			}
			break;
		case R.id.goodsdetails_layout_selectnum_jia:
			// The check runs before the increment, so from 99 the count reaches 100 and stops
			// there.
			if (count <= 99) {
				count++;
				numberView.setText(count + "");
			}
			break;
		case R.id.goodsdetails_layout_xiangqing:
			Intent i = new Intent(this, WebActivity.class);
			// Uses detailGoodsId from the response; before a detail arrives it is still "".
			i.putExtra("WebActivity.url", "http://203.0.113.10:8082/mobile/index.php?act=goods&op=goods_body&goods_id="+ this.detailGoodsId);
			i.putExtra("WebActivity.title.text", "图文详情");
			this.startActivity(i);
			break;
		case R.id.goodsdetails_layout_dianpuxiangqing:
			// Returns result code 1 to the caller before closing, which sets this exit apart from
			// the back button, which closes with the default result.
			setResult(1);
			finish();
			break;
		case R.id.goodsdetails_tv_mycart:
			Intent intent = new Intent(this,
					CityService_ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.goodsdetails_tv_addcart:
			// Adding is allowed only when the configuration's isNotify is true and the user id is
			// not -1; otherwise a toast asks the user to log in, the login screen opens and no
			// request is sent.
			if (!(ApplicationContext.getInstance().getConfigure().isNotify() && ApplicationContext.getInstance().getUserId() != -1)) {
				MessageUtils.showShortToast("请先登录!!!");
				Intent in = new Intent(this, CityLoginActivity.class);
				startActivity(in);
			} else {
				addToCart();
			}
			break;	
		default:

			break;
		}
	}

	private void addToCart() {
		// Built from the intent's goodsId, not from detailGoodsId, plus the current count; gsp is
		// sent empty.
		String url = "http://www2.shop.example/shopping/app/add_goods_cart.htm?user_id="
				+ ApplicationContext
						.getInstance()
						.getUserId()
				+ "&id="
				+ goodsId
				+ "&count="
				+ count
				+ "&gsp="
				+ "";
		// Each tap builds a new request and stores it in addCartRequest, replacing the previous
		// reference.
		addCartRequest = new StringRequest(Method.POST, url,
				new AddCartResponseListener(this), new AddCartErrorListener(
						this));
		requestQueue.add(addCartRequest);
	}

}
