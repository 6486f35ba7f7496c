/*
 * Shows one product's details and lets the user pick a quantity and add it to the cart. onCreate
 * binds the views and then reads goods_id from the launching intent. It issues a GET for that id
 * through the app-wide Volley queue, with callbacks that are handed this activity. showDetails
 * fills the text fields from a GoodsDetails object and passes a comma-separated image list to
 * showImages, which loads the banner pager. Quantity is kept in a field changed by the plus and
 * minus buttons, and the add-to-cart button posts through GoodsParamsRequest.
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
import com.welbevia.app.lib.bean.shopnc.GoodsDetails;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.WebActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.homeviewpager.BannerViewFactory;
import com.welbevia.dontworry.views.widget.homeviewpager.ShoppingCartItemListener;
import com.welbevia.dontworry.views.widget.homeviewpager.ShoppingCartViewPager;
import com.welbevia.imageloader.core.ImageDisplayOptions;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 商品详情界面
 * 
 */
public class CityService_GoodsDetailsActivity extends Activity implements View.OnClickListener {
	/* 详情界面的商品图片显示 */// 图片处理
	private List<ImageView> pageImages;
	private ShoppingCartViewPager viewPager;
	// 商品详情	
	private TextView nameText,//商品名字
					priceText, //商品现价格
					marketPriceText,//商品原市场价格
					inventoryText,//库存
					salesText,//销量
					browseText//浏览
					;
	private RelativeLayout detailLayout;//查看商品详情
	RelativeLayout storeLayout;//店铺详情布局
	private ImageDisplayOptions displayOptions;
	
	// 返回 加 减号
    private ImageView backButton;
    private RelativeLayout addButton;
    private RelativeLayout minusButton;
    private TextView numText;

	RequestQueue requestQueue;
	TextView cartText;
	private TextView addCartText;
	ProgressDialog progressDialog;
	StringRequest cartRequest;		//添加购物车
	TextView pagerNumText ;
	
	/**
	 * The goods id from the launching intent is appended to this base URL before the detail
	 * request is sent.
	 */
	private String goodsUrl = "http://203.0.113.10:8082/mobile/index.php?act=goods&op=goods_detail&goods_id=";
	private final String cartAddUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_cart&op=cart_add";
	/**
	 * Quantity shown in numText; the minus and plus handlers in onClick keep it between 1 and 100.
	 */
	int quantity = 1;
	/**
	 * Number of distinct product images, set by showImages; the pager gets two more views than
	 * this because of the wrap-around copies.
	 */
	int imageCount = 0;
	String goodsId = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_goodsdetails);

		initViews();
		loadGoodsDetails();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		// On API 19 and up the status bar is made translucent, so the content view is padded by
		// the status bar height to keep it from drawing underneath.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");

		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		displayOptions = ApplicationContext.getInstance().getDisplayOptions();
		
		// The pager is a fragment declared in the layout, so it is found through the fragment
		// manager and not through findViewById.
		viewPager = (ShoppingCartViewPager) getFragmentManager()
				.findFragmentById(R.id.goodsdetails_viewpager);

		detailLayout = (RelativeLayout) findViewById(R.id.goodsdetails_layout_xiangqing);
		detailLayout.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.goodsdetails_tv_name);
		priceText = (TextView) findViewById(R.id.goodslist_item_text_money_new);
		marketPriceText = (TextView) findViewById(R.id.goodslist_item_text_money_old);
		inventoryText = (TextView) findViewById(R.id.goodsdetails_tv_inventory);
		browseText = (TextView) findViewById(R.id.goodsdetails_tv_browse);
		salesText = (TextView) findViewById(R.id.goodsdetails_tv_sales);
		pagerNumText=(TextView) findViewById(R.id.goodsdetails_pager_num);
		backButton = (ImageView) findViewById(R.id.goodsdetails_title_back);
		backButton.setOnClickListener(this);

		addButton = (RelativeLayout) findViewById(R.id.goodsdetails_layout_selectnum_jia);
		minusButton = (RelativeLayout) findViewById(R.id.goodsdetails_layout_selectnum_jian);
		numText = (TextView) findViewById(R.id.goodsdetails_layout_selectnum_tv_num);
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		numText.setText(quantity+"");
		storeLayout = (RelativeLayout) findViewById(R.id.goodsdetails_layout_dianpuxiangqing);
		storeLayout.setOnClickListener(this);
		cartText=(TextView) findViewById(R.id.goodsdetails_tv_mycart);
		cartText.setOnClickListener(this);
		addCartText=(TextView) findViewById(R.id.goodsdetails_tv_addcart);
		addCartText.setOnClickListener(this);
		
	}

	// ------------------处理一些逻辑----------------------
	private void loadGoodsDetails() {

		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goods_id");
		// With no id nothing is requested and no progress dialog is shown, so the screen keeps the
		// layout's default texts.
		if(goodsId==null||goodsId.equals("")){
			return;
		}
		goodsUrl= goodsUrl+goodsId;
		progressDialog.show();
		StringRequest request = new StringRequest(Method.GET, goodsUrl,
				new GoodsDetailsCallback(this),
				new GoodsDetailsErrorCallback(this));
		requestQueue.add(request);
	}

	/**
	 * 在此处进行图片的显示设置和商品基本信息的设置
	 */
	final void showDetails(GoodsDetails details, String imageUrlsArgs) {

		// A null image list leaves the pager untouched but still lets the text fields be filled.
		if(imageUrlsArgs!=null){
			showImages(imageUrlsArgs);			
		}

		// Each field is set only when its value is non-null, so a missing value keeps whatever
		// text the layout already shows.
		if (details != null) {
			if (details.getGoods_name() != null) {
				nameText.setText(details.getGoods_name());
			}
			
			if (details.getGoods_price() != null) {
				priceText.setText(details.getGoods_price());
			}
			if (details.getGoods_marketprice() != null) {
				marketPriceText.setText(details.getGoods_marketprice());
			}
			if (details.getGoods_storage() != null) {
				inventoryText.setText("库存:"+details.getGoods_storage()+"件");
			}
			if (details.getGoods_salenum() != null) {
				salesText.setText("销量:"+details.getGoods_salenum()+"件");
			}
			if (details.getGoods_collect() != null) {
				browseText.setText("浏览:"+details.getGoods_collect()+"次");
			}
		}

	}

	private void showImages(String args) {
		String[] images = args.split(",");

		final List<String> urls = new ArrayList<String>();

		if (images == null) {

		} else {

			// For "a,b,c" the views become c, a, b, c, a while urls stays a, b, c and imageCount
			// becomes 3; the extra end copies let the pager wrap around.
			pageImages = new ArrayList<ImageView>();
			// 添加viewpager于最前面添加最后一个self.最后面添加第一个self.
			pageImages.add(BannerViewFactory.createBannerFromUrl(this,
					images[images.length - 1]));
			for (int idx = 0; idx < images.length; idx++) {

				urls.add(images[idx]);
				pageImages.add(BannerViewFactory.createBannerFromUrl(this,
						images[idx]));

			}
			imageCount = urls.size();
			pageImages.add(BannerViewFactory.createBannerFromUrl(this,
					images[0]));
			
			viewPager.setDataWithListener(pageImages,urls, pagerCallback);
			// Auto-play is turned off, so pages change only when the user swipes.
			viewPager.setAutoPlay(false);	
			}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.goodsdetails_title_back:
			finish();
			break;
		case R.id.goodsdetails_layout_selectnum_jian://减一号数量
			// The count never drops below 1.
			if(quantity>1){
				quantity--;
				numText.setText(quantity+"");
			}
			break;
		case R.id.goodsdetails_layout_selectnum_jia://加一号数量
			// The check runs before the increment, so 99 still steps to 100 and 100 is the highest
			// value reached.
			if(quantity<=99){			
				quantity++;
				numText.setText(quantity+"");
			}
			break;
		case R.id.goodsdetails_layout_xiangqing://查看详细信息
			intent = new Intent(CityService_GoodsDetailsActivity.this,
					WebActivity.class);
			// The text-and-image description is a separate page for the same goodsId, opened in
			// WebActivity.
			intent.putExtra("WebActivity.url", "http://203.0.113.10:8082/mobile/index.php?act=goods&op=goods_body&goods_id="+goodsId);
			intent.putExtra("WebActivity.title.text", "图文详情");
			startActivity(intent);
			break;
		case R.id.goodsdetails_layout_dianpuxiangqing://点击店铺详情,直接返回主页
			// Result code 1 is the value CityService_GoodsListActivity.onActivityResult answers by
			// finishing itself as well, so both screens close.
			setResult(1);
			finish();
		break;
		case R.id.goodsdetails_tv_mycart://点击 我的购物车
			intent = new Intent(this, CityService_ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.goodsdetails_tv_addcart://点击 加入购物车
			addToCart();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加商品到购物车操作
	 */
	private void addToCart() {
		// Unlike the detail load, no progress dialog is shown here; cartRequest keeps a reference
		// to the latest cart request.
		GoodsParamsRequest request = new GoodsParamsRequest(this, Method.POST, cartAddUrl, new AddCartCallback(this), new AddCartErrorCallback(this));
		cartRequest=request;
		requestQueue.add(cartRequest);
	}
	
	/**
	 * Field initializers run when the object is constructed, before onCreate, so this listener
	 * already exists when showImages passes it to the pager.
	 */
	private ShoppingCartItemListener pagerCallback = new GoodsBannerPageListener(this);

}
