/*
 * Shows the detail screen for one exhibition venue. onCreate inflates the layout and initViews
 * looks up and wires the views. loadData then shows the progress dialog and sends a detail request
 * for the venue id from the launching Intent, passing a FloorDetailCallback that holds this
 * activity. bindDetail fills the title, banner, stars, visitor flow, description, address, opening
 * time, notice and scene grid from an OrgDetail. onClick handles back, the two expand/collapse
 * toggles and the map button. descExpanded and noticeExpanded keep each toggle's state between
 * clicks.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.ui.supermap.CityService_ExhibitionSuperMapActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;
import com.welbevia.pg.lib.base.request.DetailReq;

import org.welbevia.cityservice.R;

/**
 * 展馆详情
 */
public class CityService_ExhibitionFloorDetailActivity extends Activity
		implements View.OnClickListener {

	private TextView descText, noticeText;

	private TextView descToggle, noticeToggle;

	private TextView addressText, openTimeText;

	/**
	 * Both start false, which matches the collapsed line caps set in initViews. onClick flips each
	 * flag after it changes its text view, so the flag always names the state the last click
	 * produced.
	 */
	private boolean descExpanded, noticeExpanded;

	private ImageView backButton;

	private TextView titleText;

	private ImageView bannerImage;

	private ImageView starImage1;

	private ImageView starImage2;
	private ImageView starImage3;

	private ImageView starImage4;

	private ImageView starImage5;

	private TextView locationText;

	ProgressDialog progressDialog;

	private RelativeLayout sceneLayout;

	private MGridView sceneGrid;

	private RelativeLayout materialLayout;

	private MGridView materialGrid;

	private TextView reservationText;

	OrgDetail orgDetail;

	/**
	 * Passed as the fourth argument to ImageLoader when bindDetail draws the banner.
	 */
	ImageDisplayer loadingListener = new DefaultImageDisplayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_exhibitionfloor_detail);
		initViews();
		loadData();
	}

	private void initViews() {
		// On API 19 and later the status bar is made translucent. The content root is then padded
		// down by the status bar height so the title bar does not sit under it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		descText = (TextView) findViewById(R.id.exhibitionfloor_details_text_layout_maintext);
		descToggle = (TextView) findViewById(R.id.exhibitionfloor_details_text_layout_miantext_open);
		addressText = (TextView) findViewById(R.id.exhibitionfloor_details_text_layout_address);
		openTimeText = (TextView) findViewById(R.id.exhibitionfloor_details_text_layout_opentime);
		noticeText = (TextView) findViewById(R.id.exhibitionfloor_details_text_layout_otice);
		noticeToggle = (TextView) findViewById(R.id.exhibitionfloor_details_text_layout_otice_open);
		// These caps are the collapsed state. onClick restores the same values, 2 and 1, on
		// collapse, so change both places together.
		descText.setMaxLines(2);
		noticeText.setMaxLines(1);
		descToggle.setOnClickListener(this);
		noticeToggle.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.exhibitionfloor_details_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.exhibitionfloor_details_title_name);
		bannerImage = (ImageView) findViewById(R.id.exhibitionfloor_details_img_layout_img);
		starImage1 = (ImageView) findViewById(R.id.exhibitionfloor_details_img_layout_xinxin1);
		starImage2 = (ImageView) findViewById(R.id.exhibitionfloor_details_img_layout_xinxin2);
		starImage3 = (ImageView) findViewById(R.id.exhibitionfloor_details_img_layout_xinxin3);
		starImage4 = (ImageView) findViewById(R.id.exhibitionfloor_details_img_layout_xinxin4);
		starImage5 = (ImageView) findViewById(R.id.exhibitionfloor_details_img_layout_xinxin5);
		locationText = (TextView) findViewById(R.id.exhibitionfloor_details_img_layout_loc_text);
		sceneLayout = (RelativeLayout) findViewById(R.id.exhibitionfloor_details_xianchang);
		sceneGrid = (MGridView) findViewById(R.id.exhibitionfloor_details_xianchang_gridview);
		materialLayout = (RelativeLayout) findViewById(R.id.exhibitionfloor_details_ziliao);
		materialGrid = (MGridView) findViewById(R.id.exhibitionfloor_details_ziliao_gridview);
		reservationText = (TextView) findViewById(R.id.exhibitionfloor_details_text_yuying);
		reservationText.setOnClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		progressDialog.show();
		// 展馆ID
		int exhibitId = getIntent().getIntExtra("id", -1);

		// A missing "id" extra gives -1, and that value is still sent as the request id; nothing
		// here checks it.
		DetailReq req = new DetailReq();
		req.setId(exhibitId);

		RemoteRequest.getExhibitionFloorDetail(req, new FloorDetailCallback(
				this));
	}

	final void bindDetail(OrgDetail detail) {
		// 展馆名称
		if (detail.getScenicName() != null) {
			titleText.setText(detail.getScenicName());
		}
		// Only the first image path is shown. A null or empty list leaves the banner as the layout
		// set it.
		if (detail.getImagePath() != null && !detail.getImagePath().isEmpty()) {
			ImageLoader.getInstance().displayImage(
					AppPaths.resolveUrl(detail.getImagePath().get(0)),
					bannerImage,
					ApplicationContext.getInstance().getDisplayOptions(),
					loadingListener);
		}
		
		// Each case gives the first starNum images the full-star drawable and the rest the empty
		// one; for example, 3 gives three full stars and two empty. Any value outside 0 to 5
		// matches no case and leaves all five images unchanged.
		switch (detail.getStarNum()) {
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

		// Both counts are divided by 10000.0f, so they are shown as floats in units of ten
		// thousand. For example, curFlow 12500 and maxFlow 30000 give "1.25/3.0万".
		String text = detail.getCurFlow() / 10000.0f + "/"
				+ detail.getMaxFlow() / 10000.0f + "万";
		locationText.setText(text);

		if (detail.getDesc() != null) {
			descText.setText(detail.getDesc());
		}
		if (detail.getAddress() != null) {
			addressText.setText(detail.getAddress());
		}
		if (detail.getOpenTime() != null) {
			openTimeText.setText(detail.getOpenTime());
		}
		if (detail.getNotice() != null) {
			noticeText.setText(detail.getNotice());
			// A notice shorter than 16 characters hides its toggle, and a null notice does too.
			// INVISIBLE, unlike GONE, keeps the toggle's space in the layout.
			if (detail.getNotice().length() < 16) {
				noticeToggle.setVisibility(View.INVISIBLE);
			}
		} else {
			noticeToggle.setVisibility(View.INVISIBLE);
		}
		// The scene section is shown only when founds has at least one entry. This activity is
		// passed as both the first and third adapter argument.
		if (detail.getFounds() != null && detail.getFounds().size() >= 1) {
			// 这里显示图片
			sceneLayout.setVisibility(View.VISIBLE);
			FloorImageAdapter adapter = new FloorImageAdapter(this,
					detail.getFounds(), this);
			sceneGrid.setAdapter(adapter);
		} else {
			sceneLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Each case matches a view id wired in initViews. A click from any other view matches no
		// case and does nothing.
		switch (v.getId()) {
		case R.id.exhibitionfloor_details_title_back:
			// 返回
			this.finish();
			break;
		case R.id.exhibitionfloor_details_text_layout_miantext_open:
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
		case R.id.exhibitionfloor_details_text_layout_otice_open:
			// 展开 收起
			if (!noticeExpanded) {
				noticeText.setMaxLines(Integer.MAX_VALUE);
				noticeToggle.setText("......收起");
			} else {
				// Collapsing restores the one-line cap set in initViews.
				noticeText.setMaxLines(1);
				noticeToggle.setText("......展开");
			}
			noticeExpanded = !noticeExpanded;
			break;
		case R.id.exhibitionfloor_details_text_yuying:
			// 地图
			Intent intentExhibitionSuperMap = new Intent(this,
					CityService_ExhibitionSuperMapActivity.class);
			// The map screen is started with no extras, so it gets no venue id from here.
			startActivity(intentExhibitionSuperMap);
			break;
		}
	}
}
