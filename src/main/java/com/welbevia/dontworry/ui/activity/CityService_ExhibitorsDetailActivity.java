/*
 * Shows the detail screen for one exhibitor. onCreate inflates the layout, initViews looks up and
 * wires the views, and loadDetail shows the progress dialog. loadDetail then sends a request built
 * from the exhibitor id and exhibition id in the Intent, with a ShopDetailCallback that holds this
 * activity. bindDetail copies a ShopDetail's name, booth number, banner, stars, description and
 * address into the views. onClick handles back, two expand/collapse toggles and the map button;
 * the map button acts only when the detail field is non-null.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.ui.supermap.CityService_ExhibitionSuperMapActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;
import com.welbevia.pg.lib.base.request.ExhibitorDetailReq;

import org.welbevia.cityservice.R;

/**
 * 参展商详情
 */
public class CityService_ExhibitorsDetailActivity extends Activity implements
		View.OnClickListener {

	private TextView descText;

	private TextView boothText;

	private TextView descToggle;

	private TextView boothToggle;

	private TextView addressText;

	/**
	 * onClick reads this field to decide whether the map button opens anything. bindDetail works
	 * on its own parameter and does not assign it.
	 */
	ShopDetail detail;

	/**
	 * Starts false, which matches the two-line cap set in initViews. onClick flips it after
	 * updating descText.
	 */
	private boolean descExpanded;

	private boolean boothExpanded;

	private ImageView backButton;

	private TextView titleText;

	ImageView bannerImage;

	private ImageView starImage1;

	private ImageView starImage2;
	private ImageView starImage3;

	private ImageView starImage4;

	private ImageView starImage5;

	private TextView locationText;

	ProgressDialog progressDialog;

	MGridView sceneGrid;

	private TextView reservationText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_exhibitors_detail);
		initViews();
		loadDetail();
	}

	/**
	 * 加载参展商详情
	 */
	private void loadDetail() {
		progressDialog.show();
		// 参展商id
		int id = getIntent().getIntExtra("id", -1);
		// 展会id
		int exhibitionId = getIntent().getIntExtra("exid", -1);
		ExhibitorDetailReq request = new ExhibitorDetailReq();
		// Missing "id" or "exid" extras become -1 and are sent unchanged; neither value is checked
		// here.
		request.setId(id);
		request.setExhibitionId(exhibitionId);
		RemoteRequest.getExhibitorDetail(request, new ShopDetailCallback(
				CityService_ExhibitorsDetailActivity.this));
	}

	/**
	 * 绑定数据
	 */
	final void bindDetail(ShopDetail detail) {
		// Package-visible and final, and nothing in this class calls it, so the ShopDetail comes
		// from other code in the package. Each null field is skipped, which leaves that view's
		// layout text in place.
		if (detail.getName() != null) {
			titleText.setText(detail.getName());
		}
		// The booth number feeds two views: locationText here and boothText further down.
		if (detail.getBoothNum() != null) {
			locationText.setText(detail.getBoothNum());
		}
		// banner
		if (detail.getImgUrl() != null) {
			// The image URL here is a single string, resolved through AppPaths. A null URL leaves
			// the banner as the layout set it.
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(detail.getImgUrl()),
					bannerImage,
					ApplicationContext.getInstance().getDisplayOptions(),
					ApplicationContext.getInstance().getImageCache());
		}
		// Uses the same mapping as the venue screen: the first startNum stars get the full
		// drawable and the rest the empty one. For example, 2 gives two full stars and three
		// empty. Values outside 0 to 5 match no case and change nothing.
		switch (detail.getStartNum()) {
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
		// 描述
		if (detail.getDesc() != null) {
			descText.setText(detail.getDesc());
		}
		// 地址
		if (detail.getAddr() != null) {
			addressText.setText(detail.getAddr());
		}
		// 展位号
		if (detail.getBoothNum() != null) {
			// boothToggle stays visible whatever the length of this text, unlike the notice toggle
			// on the venue screen.
			boothText.setText(detail.getBoothNum());
		}
	}

	private void initViews() {
		// On API 19 and later the status bar is translucent, so the content root is padded by its
		// height to keep the title bar clear of it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		descText = (TextView) findViewById(R.id.exhibitors_details_text_layout_maintext);
		descToggle = (TextView) findViewById(R.id.exhibitors_details_text_layout_miantext_open);
		addressText = (TextView) findViewById(R.id.exhibitors_details_text_layout_address);
		boothText = (TextView) findViewById(R.id.exhibitors_details_text_layout_otice);
		boothToggle = (TextView) findViewById(R.id.exhibitors_details_text_layout_otice_open);
		// These are the collapsed caps. onClick restores the same 2 and 1 on collapse, so change
		// both places together.
		descText.setMaxLines(2);
		boothText.setMaxLines(1);
		descToggle.setOnClickListener(this);
		boothToggle.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.exhibitors_details_title_back);
		backButton.setOnClickListener(this);
		sceneGrid =  (MGridView) findViewById(R.id.exhibitors_details_xianchang_gridview);
		titleText = (TextView) findViewById(R.id.exhibitors_details_title_name);
		bannerImage = (ImageView) findViewById(R.id.exhibitors_details_img_layout_img);
		starImage1 = (ImageView) findViewById(R.id.exhibitors_details_img_layout_xinxin1);
		starImage2 = (ImageView) findViewById(R.id.exhibitors_details_img_layout_xinxin2);
		starImage3 = (ImageView) findViewById(R.id.exhibitors_details_img_layout_xinxin3);
		starImage4 = (ImageView) findViewById(R.id.exhibitors_details_img_layout_xinxin4);
		starImage5 = (ImageView) findViewById(R.id.exhibitors_details_img_layout_xinxin5);
		locationText = (TextView) findViewById(R.id.exhibitors_details_img_layout_loc_text);
		reservationText = (TextView) findViewById(R.id.exhibitors_details_text_yuying);
		reservationText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case matches a view id wired in initViews. Any other view matches no case and does
		// nothing.
		switch (v.getId()) {
		case R.id.exhibitors_details_title_back:
			// 返回
			this.finish();
			break;
		case R.id.exhibitors_details_text_layout_miantext_open:
			// 展开 收起
			if (!descExpanded) {
				// Expanding lifts the line cap (no limit). Collapsing
				// sets a fixed cap and restores the "展开" label.
				descText.setMaxLines(Integer.MAX_VALUE);
				descToggle.setText("......收起");
			} else {
				descText.setMaxLines(2);
				descToggle.setText("......展开");
			}
			// The flag flips only after the view has changed, so the next click takes the other
			// branch.
			descExpanded = !descExpanded;
			break;
		case R.id.exhibitors_details_text_layout_otice_open:
			// 展开 收起
			if (!boothExpanded) {
				boothText.setMaxLines(Integer.MAX_VALUE);
				boothToggle.setText("......收起");
			} else {
				boothText.setMaxLines(1);
				boothToggle.setText("......展开");
			}
			// boothExpanded works like descExpanded, but its collapsed cap is one line.
			boothExpanded = !boothExpanded;
			break;
		case R.id.exhibitors_details_text_yuying:
			// 预约 跳转至电子地图
			if (null != detail) {
				// The map screen is started with no extras; the null check decides only whether it
				// opens.
				Intent intentExhibitionSuperMap = new Intent(this,
						CityService_ExhibitionSuperMapActivity.class);
				startActivity(intentExhibitionSuperMap);
			}
			break;
		}
	}
}
