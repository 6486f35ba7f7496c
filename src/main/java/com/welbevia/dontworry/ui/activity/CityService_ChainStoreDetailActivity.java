/*
 * Shows the detail of one chain store. The "id" from the intent is sent through
 * RemoteRequest.getChainStoreDetail with a ChainStoreDetailResponse bound to this activity.
 * showDetail fills the title, image, star rating, address, description, price, an optional image
 * grid and an optional list of sub-shops. onClick handles three views: the back button closes the
 * screen, the expand label toggles the description length, and the map label collects the
 * coordinates of the store and its sub-shops and opens the shop map screen.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevia.app.lib.bean.ShopPoiBean;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.dontworry.views.widget.ElasticScrollView;
import com.welbevia.dontworry.views.widget.NoScrollListview;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;
import com.welbevia.pg.lib.base.bean.shop.Shop;
import com.welbevia.pg.lib.base.request.DetailReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

//品牌商圈详情
public class CityService_ChainStoreDetailActivity extends Activity implements
		View.OnClickListener {
	private ImageView backImage;// 返回
	private TextView titleText;// 标题
	private ImageView detailImage;// 商铺图片
	private ImageView starImage1;// 评分
	private ImageView starImage2;
	private ImageView starImage3;
	private ImageView starImage4;
	private ImageView starImage5;
	private TextView priceText;// 价格
	private TextView addressText;// 地址
	private TextView yuyingView;// 点击打开地图
	private TextView mainText;// 主要内容
	private TextView expandText;// 展开按钮
	LinearLayout xianchangLayout;
	MGridView xianchangGrid;
	ElasticScrollView scrollView;
	ProgressDialog progressDialog;

	LinearLayout shopLayout;
	NoScrollListview storeListView;

	/**
	 * Both showDetail and the map click read the loaded detail from this field, so it must hold
	 * that detail before either runs.
	 */
	OrgDetail detail;

	/**
	 * True while the description shows all its lines. It starts false to match the two-line limit
	 * set in initViews and flips on every tap of the expand label.
	 */
	private boolean expanded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_shopdetails);
		initViews();
		// initViews must run first, because loadDetail shows the progressDialog that initViews
		// creates.
		loadDetail();

	}

	private void initViews() {
		// On API 19 and above the status bar is made translucent, and the content is padded down
		// by the status bar height so the title bar is not drawn under it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		backImage = (ImageView) findViewById(R.id.shop_details_title_back);
		backImage.setOnClickListener(this);

		mainText = (TextView) findViewById(R.id.shop_details_text_layout_maintext);

		expandText = (TextView) findViewById(R.id.shop_details_text_layout_miantext_open);
		addressText = (TextView) findViewById(R.id.shop_details_text_layout_address);
		// The description starts collapsed to two lines, the same limit that onClick restores when
		// collapsing.
		mainText.setMaxLines(2);
		expandText.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.shop_details_title_name);
		detailImage = (ImageView) findViewById(R.id.shop_details_img_layout_img);

		starImage1 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin1);
		starImage2 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin2);
		starImage3 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin3);
		starImage4 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin4);
		starImage5 = (ImageView) findViewById(R.id.shop_details_img_layout_xinxin5);

		priceText = (TextView) findViewById(R.id.shop_details_text_layout_money);

		xianchangLayout = (LinearLayout) findViewById(R.id.shop_details_layout_xianchang);
		xianchangGrid = (MGridView) findViewById(R.id.shop_details_xianchang_gridview);

		shopLayout = (LinearLayout) findViewById(R.id.shop_details_layout_shop);
		storeListView = (NoScrollListview) findViewById(R.id.storedetail_shoplistview);
		storeListView.setOnItemClickListener(new ShopItemClickListener2(this));

		scrollView = (ElasticScrollView) findViewById(R.id.shop_details_scrollview);

		yuyingView = (TextView) findViewById(R.id.shop_details_text_yuying);
		yuyingView.setOnClickListener(this);

	}

	private void loadDetail() {
		progressDialog.show();
		// A missing "id" extra gives -1, and that value is still sent in the request.
		int id = getIntent().getIntExtra("id", -1);
		DetailReq req = new DetailReq();
		req.setId(id);
		// Nothing in this class dismisses progressDialog, so hiding it is left to the response
		// handling.
		RemoteRequest.getChainStoreDetail(req, new ChainStoreDetailResponse(
				this));

	}

	/**
	 * Only the title comes from the parameter. Every other value is read from the field detail,
	 * which must be non-null here or the image check throws.
	 */
	protected void showDetail(OrgDetail detail) {

		if (detail.getScenicName() != null) {
			titleText.setText(detail.getScenicName());
		}

		// The image loads only when the path list has a non-null first entry. That path is
		// resolved to a full URL before it is passed to the image loader.
		if (this.detail.getImagePath() != null
				&& !this.detail.getImagePath().isEmpty()
				&& this.detail.getImagePath().get(0) != null) {
			ImageLoader.getInstance().displayImage(
					AppPaths.resolveUrl(this.detail.getImagePath().get(0)),
					detailImage, ApplicationContext.getInstance().getImageOptions(),
					ApplicationContext.getInstance().getImageLoadingListener());
		}

		// The star count fills that many stars from the left, so 3 gives stars 1 to 3 full and
		// stars 4 and 5 empty. A value outside 0 to 5 matches no case and leaves the icons as the
		// layout set them.
		switch (this.detail.getStarNum()) {
		case 0:
			starImage1.setImageResource(R.drawable.xinxin_no);
			starImage2.setImageResource(R.drawable.xinxin_no);
			starImage3.setImageResource(R.drawable.xinxin_no);
			starImage4.setImageResource(R.drawable.xinxin_no);
			starImage5.setImageResource(R.drawable.xinxin_no);
			break;
		case 1:
			starImage1.setImageResource(R.drawable.xinxin_all);
			starImage2.setImageResource(R.drawable.xinxin_no);
			starImage3.setImageResource(R.drawable.xinxin_no);
			starImage4.setImageResource(R.drawable.xinxin_no);
			starImage5.setImageResource(R.drawable.xinxin_no);
			break;
		case 2:
			starImage1.setImageResource(R.drawable.xinxin_all);
			starImage2.setImageResource(R.drawable.xinxin_all);
			starImage3.setImageResource(R.drawable.xinxin_no);
			starImage4.setImageResource(R.drawable.xinxin_no);
			starImage5.setImageResource(R.drawable.xinxin_no);
			break;
		case 3:
			starImage1.setImageResource(R.drawable.xinxin_all);
			starImage2.setImageResource(R.drawable.xinxin_all);
			starImage3.setImageResource(R.drawable.xinxin_all);
			starImage4.setImageResource(R.drawable.xinxin_no);
			starImage5.setImageResource(R.drawable.xinxin_no);
			break;
		case 4:
			starImage1.setImageResource(R.drawable.xinxin_all);
			starImage2.setImageResource(R.drawable.xinxin_all);
			starImage3.setImageResource(R.drawable.xinxin_all);
			starImage4.setImageResource(R.drawable.xinxin_all);
			starImage5.setImageResource(R.drawable.xinxin_no);
			break;
		case 5:
			starImage1.setImageResource(R.drawable.xinxin_all);
			starImage2.setImageResource(R.drawable.xinxin_all);
			starImage3.setImageResource(R.drawable.xinxin_all);
			starImage4.setImageResource(R.drawable.xinxin_all);
			starImage5.setImageResource(R.drawable.xinxin_all);
			break;
		}

		if (this.detail.getAddress() != null) {
			addressText.setText(this.detail.getAddress());
		}
		if (this.detail.getDesc() != null) {
			mainText.setText(this.detail.getDesc());
		}
		// A description longer than 20 characters shows the expand label, and one shorter than 16
		// hides it. Lengths 16 to 20 leave the label's visibility as the layout set it, so an
		// 18-character description changes nothing.
		if (mainText.getText().toString().length() > 20) {
			expandText.setVisibility(View.VISIBLE);
		}

		if (mainText.getText().toString().length() < 16) {
			expandText.setVisibility(View.GONE);
		}

		if (this.detail.getPrice() != null) {
			// Appending "" turns the price into a string for the text view.
			priceText.setText(this.detail.getPrice() + "");
		}

		// The grid section is shown only when there is at least one entry; otherwise the whole
		// section is hidden.
		if (this.detail.getFounds() != null && this.detail.getFounds().size() >= 1) {
			xianchangLayout.setVisibility(View.VISIBLE);
			ScenicImageAdapter adapter = new ScenicImageAdapter(this,
					this.detail.getFounds(), this);
			xianchangGrid.setAdapter(adapter);
		} else {
			xianchangLayout.setVisibility(View.GONE);
		}

		if (this.detail.getSubShops() != null && this.detail.getSubShops().size() >= 1) {
			for (Shop shop : this.detail.getSubShops()) {
				System.out.println("1604===" + shop.getLat());
			}
			shopLayout.setVisibility(View.VISIBLE);
			ShopListAdapter3 shopListAdapter3 = new ShopListAdapter3(this,
					this.detail.getSubShops(), this);
			storeListView.setAdapter(shopListAdapter3);
			// Scrolls the page back to the top after the sub-shop list is filled.
			scrollView.smoothScrollTo(0, 0);

			UiUtils.setListViewHeight(storeListView);

		} else {
			shopLayout.setVisibility(View.GONE);
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_details_title_back:
			finish();
			break;

		case R.id.shop_details_text_layout_miantext_open:
			if (!expanded) {
				// Integer.MAX_VALUE removes the line limit in practice, so the full description
				// shows.
				mainText.setMaxLines(Integer.MAX_VALUE);
				expandText.setText("......收起");
			} else {
				mainText.setMaxLines(2);
				expandText.setText("......展开");
			}
			expanded = !expanded;
			break;
		case R.id.shop_details_text_yuying:
			// Points for the map screen: the store itself goes first with type Store, then each
			// sub-shop with type Shop.
			List<ShopPoiBean> beans = new ArrayList<ShopPoiBean>();

			if (detail != null) {
				// A longitude or latitude of exactly 0 is taken as no location, and that point is
				// skipped.
				if (detail.getLon() != 0 && detail.getLat() != 0) {
					ShopPoiBean temp = new ShopPoiBean();
					temp.setLon(detail.getLon());
					temp.setLat(detail.getLat());

					temp.setPoiId(detail.getId());
					temp.setPoiName(detail.getScenicName());
					temp.setPoiType(ShopPoiBean.PoiType.Store);

					beans.add(temp);
				}

				if (detail.getSubShops() != null
						&& detail.getSubShops().size() > 0) {
					for (Shop shop : detail.getSubShops()) {
						if (shop.getLon() != 0 && shop.getLat() != 0) {
							ShopPoiBean temp = new ShopPoiBean();
							temp.setLon(shop.getLon());
							temp.setLat(shop.getLat());

							temp.setPoiId(shop.getId());
							temp.setPoiName(shop.getName());
							temp.setPoiType(ShopPoiBean.PoiType.Shop);

							beans.add(temp);
						}
					}
				}

			}
			// The map opens only when at least one point has coordinates. With a null detail or no
			// located points, the tap does nothing. The ArrayList is passed as Serializable under
			// "list".
			if (beans.size() > 0) {
				Intent intent = new Intent(this,
						CityService_ShopMapActivity.class);
				intent.putExtra("list", (Serializable) beans);
				startActivity(intent);
			}
			break;
		}
	}

}
