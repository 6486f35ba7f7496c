/*
 * Shows one exhibition's details: onCreate binds the views, then loadData reads the "id" extra,
 * stores it in exhibitionId and requests the detail remotely with a callback that is given this
 * activity. showDetail fills the title, image, price, star rating, visitor flow, description and
 * address from an ExhibitionDetail, and loadResources requests the exhibitor's downloadable
 * resources. onClick handles every tap on the screen and in the ticket dialog, passing
 * exhibitionId to the floor and map screens and queuing checked resources for download.
 * ticketCount is shared with the two ticket listeners, which change it from inside the dialog.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.TaskType;
import com.welbevia.dontworry.db.MyOrgRes;
import com.welbevia.dontworry.handler.DownloadHandler;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.ui.supermap.CityService_SuperMapActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.listener.ImageLoadingListener;
import com.welbevia.pg.lib.base.ResPackageRequest;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionDetail;
import com.welbevia.pg.lib.base.request.DetailReq;
import com.welbevia.pg.lib.base.request.DownloadResReq;
import com.welbevia.pg.lib.base.request.DownloadResReq.OwnerType;

import org.welbevia.cityservice.R;

public class CityService_ExhibitionDetailActivity extends Activity implements
		OnClickListener {

	ProgressDialog progressDialog;
	/**
	 * Gate for the map button: the map screen opens only once this is non-null.
	 */
	ExhibitionDetail detail;
	MGridView resGridView;
	ExhibitionResAdapter resAdapter;
	/**
	 * Holds the "id" extra, or -1 when it is absent, and is passed on to the floor and map
	 * screens.
	 */
	int exhibitionId;
	ImageView image;
	private ImageLoadingListener loadingListener = new DefaultImageDisplayer();

	private TextView descText;
	private TextView descToggle;
	private TextView addressText;
	private TextView openTimeText;
	private TextView noticeText;
	private TextView noticeToggle;
	/**
	 * Both start false, matching the collapsed line counts set in initViews; onClick flips each
	 * one after its toggle.
	 */
	private boolean descExpanded;
	private boolean noticeExpanded;

	private TextView titleText;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;

	private TextView flowText;
	private RelativeLayout exhibitionLayout;
	private MGridView exhibitionGrid;
	private ImageView backButton;
	private ImageView menuButton;
	private LinearLayout downloadLayout;

	private TextView priceText;
	/**
	 * Built on the first price tap and reused afterwards; onClick dismisses it for the OK and back
	 * ids.
	 */
	Dialog dialog;
	TextView yuyingButton;
	RelativeLayout resLayout;
	/**
	 * Ticket count shown in the dialog, changed only by TicketIncreaseListener and
	 * TicketDecreaseListener, which together keep it between 0 and 99.
	 */
	int ticketCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_exhibition_details);

		// Views must be bound before loadData, because loadData shows progressDialog, which
		// initViews creates.
		initViews();
		loadData();
	}

	private void initViews() {

		// From API 19 the status bar is translucent, so the content view is padded by the bar's
		// height to keep the title bar below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}

		progressDialog = new ProgressDialog(this);

		// 展会描述
		this.descText = (TextView) this
				.findViewById(R.id.show_details_text_layout_maintext);
		this.descToggle = (TextView) this
				.findViewById(R.id.show_details_text_layout_miantext_open);
		// 地址
		this.addressText = (TextView) this
				.findViewById(R.id.show_details_text_layout_address);
		// 时间
		this.openTimeText = (TextView) this
				.findViewById(R.id.show_details_text_layout_opentime);
		this.noticeText = (TextView) this
				.findViewById(R.id.show_details_text_layout_otice);
		this.noticeToggle = (TextView) this
				.findViewById(R.id.show_details_text_layout_otice_open);

		// Collapsed state: two lines of description and one of notice; onClick restores these same
		// counts when collapsing, so change both places together.
		descText.setMaxLines(2);
		noticeText.setMaxLines(1);

		descToggle.setOnClickListener(this);
		noticeToggle.setOnClickListener(this);
		backButton = (ImageView) this
				.findViewById(R.id.show_details_title_back);
		backButton.setOnClickListener(this);
		exhibitionGrid = (MGridView) this
				.findViewById(R.id.show_details_xianchang_gridview);

		titleText = (TextView) this
				.findViewById(R.id.show_details_title_name);

		image = (ImageView) this.findViewById(R.id.show_details_img_layout_img);

		star1 = (ImageView) this
				.findViewById(R.id.show_details_img_layout_xinxin1);
		star2 = (ImageView) this
				.findViewById(R.id.show_details_img_layout_xinxin2);
		star3 = (ImageView) this
				.findViewById(R.id.show_details_img_layout_xinxin3);
		star4 = (ImageView) this
				.findViewById(R.id.show_details_img_layout_xinxin4);
		star5 = (ImageView) this
				.findViewById(R.id.show_details_img_layout_xinxin5);

		flowText = (TextView) this
				.findViewById(R.id.show_details_img_layout_loc_text);
		exhibitionLayout = (RelativeLayout) this
				.findViewById(R.id.show_details_xianchang);
		exhibitionGrid = (MGridView) this
				.findViewById(R.id.show_details_xianchang_gridview);
		resLayout = (RelativeLayout) this
				.findViewById(R.id.show_details_ziliao);
		resGridView = (MGridView) this
				.findViewById(R.id.show_details_ziliao_gridview);
		downloadLayout = (LinearLayout) this
				.findViewById(R.id.show_details_ziliao_xiazai);
		downloadLayout.setOnClickListener(this);
		menuButton = (ImageView) this
				.findViewById(R.id.show_details_title_menu);
		menuButton.setOnClickListener(this);

		priceText = (TextView) this
				.findViewById(R.id.show_details_text_layout_money);
		priceText.setOnClickListener(this);

		yuyingButton = (TextView) this
				.findViewById(R.id.show_details_text_yuying);
		yuyingButton.setOnClickListener(this);
	}

	private void loadData() {
		progressDialog.show();
		Intent intent = this.getIntent();
		// Falls back to -1 when the extra is missing, and the request is still sent with that id.
		int id = intent.getIntExtra("id", -1);
		this.exhibitionId = id;

		DetailReq req = new DetailReq();
		req.setId(id);
		RemoteRequest.getExhibitionDetail(req, new ExhibitionDetailCallback(
				this));
	}

	/**
	 * Asks for the first page of at most 8 resources owned by this exhibitor, and for its resource
	 * packages, whose stored rows keep the download progress of those resources.
	 */
	void loadResources(int id) {
		Scenic owner = new Scenic();
		owner.setId(id);
		ResPackageRequest packageReq = new ResPackageRequest();
		packageReq.setScenic(owner);
		// No callback is passed, so nothing on this screen waits for the package reply.
		RemoteRequest.getResPackageInfo(packageReq, null);

		DownloadResReq req = new DownloadResReq();

		req.setOrgType(OwnerType.Exhibitor);
		req.setOwnerId(id);
		req.setPageSize(8);
		req.setStartPage(1);
		RemoteRequest.getDownloadRes(req, new DownloadResCallback(this));
	}

	/**
	 * Name, image URL, description and address are each applied only when non-null, so a missing
	 * field leaves the view showing its layout text.
	 */
	void showDetail(ExhibitionDetail data) {
		if (data.getName() != null) {
			this.titleText.setText(data.getName());
		}
		if (data.getImgUrl() != null) {
			// Relative image paths are resolved through AppPaths, then loaded with the app-wide
			// display options.
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(data.getImgUrl()), image,
					ApplicationContext.getInstance().getDisplayOptions(),
					loadingListener);
		}

		// Appending "" hands setText a String, so a numeric price is never read as a resource id.
		priceText.setText(data.getPrice() + "");
		// Case N fills the first N stars and empties the rest: 3 gives three xinxin_all followed
		// by two xinxin_no. A value outside 0 to 5 matches no case and leaves the stars as they
		// were.
		switch (data.getStartNum()) {
		case 0:
			star1.setImageResource(R.drawable.xinxin_no);
			star2.setImageResource(R.drawable.xinxin_no);
			star3.setImageResource(R.drawable.xinxin_no);
			star4.setImageResource(R.drawable.xinxin_no);
			star5.setImageResource(R.drawable.xinxin_no);
			break;
		case 1:
			star1.setImageResource(R.drawable.xinxin_all);
			star2.setImageResource(R.drawable.xinxin_no);
			star3.setImageResource(R.drawable.xinxin_no);
			star4.setImageResource(R.drawable.xinxin_no);
			star5.setImageResource(R.drawable.xinxin_no);
			break;
		case 2:
			star1.setImageResource(R.drawable.xinxin_all);
			star2.setImageResource(R.drawable.xinxin_all);
			star3.setImageResource(R.drawable.xinxin_no);
			star4.setImageResource(R.drawable.xinxin_no);
			star5.setImageResource(R.drawable.xinxin_no);
			break;
		case 3:
			star1.setImageResource(R.drawable.xinxin_all);
			star2.setImageResource(R.drawable.xinxin_all);
			star3.setImageResource(R.drawable.xinxin_all);
			star4.setImageResource(R.drawable.xinxin_no);
			star5.setImageResource(R.drawable.xinxin_no);
			break;
		case 4:
			star1.setImageResource(R.drawable.xinxin_all);
			star2.setImageResource(R.drawable.xinxin_all);
			star3.setImageResource(R.drawable.xinxin_all);
			star4.setImageResource(R.drawable.xinxin_all);
			star5.setImageResource(R.drawable.xinxin_no);
			break;

		case 5:
			star1.setImageResource(R.drawable.xinxin_all);
			star2.setImageResource(R.drawable.xinxin_all);
			star3.setImageResource(R.drawable.xinxin_all);
			star4.setImageResource(R.drawable.xinxin_all);
			star5.setImageResource(R.drawable.xinxin_all);
			break;
		}
		// Both flows are shown in units of ten thousand (万): curFlow 25000 and maxFlow 80000 give
		// "2.5/8.0万".
		String flow = (data.getCurFlow() / 10000.0f) + "/"
				+ (data.getMaxFlow() / 10000.0f) + "万";
		this.flowText.setText(flow);

		if (data.getDesc() != null) {
			this.descText.setText(data.getDesc());
		}
		if (data.getAddr() != null) {
			this.addressText.setText(data.getAddr());
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.show_details_title_back:
			this.finish();
			break;
		case R.id.show_details_text_layout_miantext_open:
			// Expanding lifts the line limit and collapsing goes back to two lines. The flag flips
			// after the change, so it always records the state now on screen.
			if (!descExpanded) {
				// a large line count so the whole text is shown
				descText.setMaxLines(Integer.MAX_VALUE);
				descToggle.setText("......收起");
			} else {
				descText.setMaxLines(2);
				descToggle.setText("......展开");
			}
			descExpanded = !descExpanded;
			break;
		case R.id.show_details_text_layout_otice_open:
			// Same toggle for the notice, which collapses back to one line.
			if (!noticeExpanded) {
				noticeText.setMaxLines(Integer.MAX_VALUE);
				noticeToggle.setText("......收起");
			} else {
				noticeText.setMaxLines(1);
				noticeToggle.setText("......展开");
			}
			noticeExpanded = !noticeExpanded;
			break;
		case R.id.show_details_text_layout_money:
			showTicketDialog();
			break;
		case R.id.show_details_title_menu:
			// The floor screen skips loading when it receives -1, so an exhibition opened without
			// an id shows no floors.
			Intent floors = new Intent(this, CityService_ExhibitionFloorActivity.class);
			floors.putExtra("id", this.exhibitionId);
			startActivity(floors);
			break;
		case R.id.show_details_text_yuying:
			// Passes the id along with type 1.
			if (this.detail != null) {
				Intent intent = new Intent(this,
						CityService_SuperMapActivity.class);
				intent.putExtra("id", this.exhibitionId);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			break;
		case R.id.show_details_ziliao_xiazai:
			// Nothing happens unless the resource section is visible and its adapter exists. Each
			// resource whose check flag ResItemClickListener has set gets its resolved URL queued
			// as a downloadRes task on the app-wide handler.
			if (this.resLayout.getVisibility() == View.VISIBLE) {
				if (this.resAdapter != null) {
					DownloadHandler handler = ApplicationContext.getInstance()
							.getHandler();

					for (MyOrgRes res : this.resAdapter.getResList()) {
						if (res.isCheck()) {
							handler.addTask(AppPaths.resolveUrl(res.getResUrl()),
									TaskType.downloadRes);
						}
					}
				}
			}
			break;

		// The dialog's OK and back views use this activity as their listener, so their ids arrive
		// here. Both only dismiss the dialog and leave ticketCount as chosen.
		case R.id.ex_dialog_ok:
			if (this.dialog != null && dialog.isShowing()) {
				this.dialog.dismiss();
			}
			break;

		case R.id.ex_dialog_img_back:
			if (this.dialog != null && dialog.isShowing()) {
				this.dialog.dismiss();
			}
			break;
		}
	}

	/**
	 * The first call builds the dialog and caches it in the dialog field, and later calls only
	 * show it again. Its views, listeners and displayed count therefore carry over between
	 * openings.
	 */
	private void showTicketDialog() {

		if (this.dialog == null) {
			LayoutInflater inflater = LayoutInflater.from(CityService_ExhibitionDetailActivity.this);
			View dialogView = inflater.inflate(R.layout.exhibition_detail_dialog, null);
			AlertDialog dialogTemp = new AlertDialog.Builder(CityService_ExhibitionDetailActivity.this)
					.create();
			// With an EditText as the initial view, AlertDialog treats the window as able to take
			// text input and does not flag it to keep the soft keyboard away from the custom
			// content.
			dialogTemp.setView(new EditText(CityService_ExhibitionDetailActivity.this));
			dialogTemp.show();
			// The content is replaced after show() because AlertDialog installs its own layout
			// when first shown, which would overwrite anything set earlier.
			dialogTemp.getWindow().setContentView(dialogView);

			Window window = dialogTemp.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();

			window.setGravity(Gravity.CENTER);
			// Fixed pixel size that is not scaled by screen density.
			lp.width = 942;
			lp.height = 1056;
			window.setAttributes(lp);

			ImageView backImage = (ImageView) dialogView
					.findViewById(R.id.ex_dialog_img_back);
			backImage.setOnClickListener(this);
			TextView okText = (TextView) dialogView
					.findViewById(R.id.ex_dialog_ok);
			okText.setOnClickListener(this);

			RelativeLayout jia = (RelativeLayout) dialogView
					.findViewById(R.id.ex_dialog_layout_selectnum_jia);
			RelativeLayout jian = (RelativeLayout) dialogView
					.findViewById(R.id.ex_dialog_layout_selectnum_jian);
			TextView numText = (TextView) dialogView
					.findViewById(R.id.ex_dialog_layout_selectnum_tv_num);
			// Both listeners write ticketCount on this activity and echo the new value into
			// numText.
			jia.setOnClickListener(new TicketIncreaseListener(this, numText));
			jian.setOnClickListener(new TicketDecreaseListener(this, numText));
			this.dialog = dialogTemp;
		} else {
			this.dialog.show();
		}
	}
}
