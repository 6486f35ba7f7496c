/*
 * Shows one scenic spot, filling its views from a ScenicDetail fetched by RemoteRequest. Replies
 * arrive in separate response classes that receive this activity and write into its
 * package-private fields (scenicDetail, downloadRes, goodsList, commentView), and the methods here
 * read those fields null-safely. The audio guide has two parts: the bound music service supplies
 * guidePlayer, and the downloaded resource list supplies the audio URL, and playGuide plays only
 * when both are present. Tapping the title text starts or stops TTS narration of the description,
 * and voicePlayed is shared through a static field. The accelerometer listener is registered only
 * between onResume and onPause.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.app.lib.bean.javashop.GoodsListBean;
import com.welbevia.app.lib.net.getCommentListReq;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.TaskType;
import com.welbevia.dontworry.db.MyOrgRes;
import com.welbevia.dontworry.handler.DownloadHandler;
import com.welbevia.dontworry.handler.TtsSpeaker;
import com.welbevia.dontworry.music.MusicPlayer;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.selectpicture.SelectPictureActivity;
import com.welbevia.dontworry.service.MusicPlayBinder;
import com.welbevia.dontworry.service.MusicPlayService;
import com.welbevia.dontworry.ui.fragment.ScenicActivitiesFragment;
import com.welbevia.dontworry.ui.fragment.ScenicGoodsFragment;
import com.welbevia.dontworry.ui.supermap.CityService_SuperMapActivity;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.comment.CommentAdapter;
import com.welbevia.dontworry.views.scroll.MGridView;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.Scenic;
import com.welbevia.pg.lib.base.ScenicDetail;
import com.welbevia.pg.lib.base.UserImage;
import com.welbevia.pg.lib.base.bean.DownloadRes;
import com.welbevia.pg.lib.base.bean.comment.Comment;
import com.welbevia.pg.lib.base.request.DownloadResReq;
import com.welbevia.pg.lib.base.request.DownloadResReq.OwnerType;
import com.welbevia.pg.lib.base.response.DownloadResRsp;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 景点详情: reads the int extra "id" (scenic id) and the boolean extra "isyuyin" (play the scenic's
 * audio guide, its first "audio" resource, through the player of the bound MusicPlayService). Shows
 * the detail, the visitors' photos, the mall's goods, the slogans and activities, the comments; a
 * shake offers the scenic resources for download.
 */
public class CityService_ScenicDetailsActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * True while the voice guide speaks; TtsSpeaker clears it when the last piece is spoken.
	 */
	public static boolean voicePlayed = false;

	/**
	 * The dialog is shown before each detail request, in loadData and in reloadFounds.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds -1 when the intent has no "id" extra, and that value is still sent in the request.
	 */
	int scenicId;
	private boolean autoVoice;
	/**
	 * Null until a detail is stored; every method here that reads it returns early or does nothing
	 * while it is null.
	 */
	ScenicDetail scenicDetail;
	/**
	 * Read by playGuide, by showDownloadDialog and by the "more" click, each of which checks it
	 * and its list for null first.
	 */
	DownloadResRsp downloadRes;
	/**
	 * Backs the two shop images; openGoods ignores taps while it or its list is null or empty.
	 */
	GoodsListBean goodsList;

	private ImageView backButton;
	private TextView titleText;
	private TextView voiceText;
	private ImageView bannerImage;
	private TextView descText, descToggle;
	/**
	 * False means collapsed to two lines, matching setMaxLines(2) in initViews.
	 */
	private boolean descExpanded;
	private TextView addressText, openTimeText, noticeText, telText;
	private TextView mapText;

	private LinearLayout foundsLayout;
	private MGridView foundsGrid;
	ScenicFindAdapter foundsAdapter;
	private TextView shareText;

	View shopLayout;
	ImageView shop1Image, shop2Image;
	TextView shop1NameText, shop2NameText;

	ListView commentList;
	CommentAdapter commentView;
	private TextView commentButton;
	Dialog commentDialog;

	// shake detection (ShakeSensorListener -> handler what=800 -> showDownloadDialog)
	Handler handler = new ShakeHandler(this);
	long lastUpdateTime;
	float shakeX, shakeY, shakeZ;
	/**
	 * Set to true just before the download dialog is shown.
	 */
	boolean dialogShown;
	private SensorManager sensorManager;
	private ShakeSensorListener shakeListener = new ShakeSensorListener(this);
	private ScenicResAdapter resAdapter;

	MusicPlayer guidePlayer;
	private boolean guideBound;
	/**
	 * On connect, takes the service's player and tries to play the guide at once. On disconnect,
	 * drops the player so playGuide returns early until it reconnects.
	 */
	private final ServiceConnection guideConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			guidePlayer = ((MusicPlayBinder) service).getPlayer();
			playGuide();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			guidePlayer = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_scenic_details);
		initViews();
		loadData();
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");

		backButton = (ImageView) findViewById(R.id.scenic_details_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.scenic_details_title_name);
		voiceText = (TextView) findViewById(R.id.scenic_details_title_voice);
		voiceText.setOnClickListener(this);
		bannerImage = (ImageView) findViewById(R.id.scenic_details_img);
		bannerImage.setOnClickListener(this);
		descText = (TextView) findViewById(R.id.scenic_details_text_desc);
		descToggle = (TextView) findViewById(R.id.scenic_details_text_desc_open);
		descToggle.setOnClickListener(this);
		// Starts collapsed so that the first tap on the toggle expands, matching descExpanded
		// being false.
		descText.setMaxLines(2);
		addressText = (TextView) findViewById(R.id.scenic_details_text_address);
		openTimeText = (TextView) findViewById(R.id.scenic_details_text_opentime);
		noticeText = (TextView) findViewById(R.id.scenic_details_text_notice);
		telText = (TextView) findViewById(R.id.scenic_details_text_tel);
		mapText = (TextView) findViewById(R.id.scenic_details_text_map);
		mapText.setOnClickListener(this);
		findViewById(R.id.scenic_details_text_more).setOnClickListener(this);

		foundsLayout = (LinearLayout) findViewById(R.id.scenic_details_xianchang);
		foundsGrid = (MGridView) findViewById(R.id.scenic_details_xianchang_gridview);
		shareText = (TextView) findViewById(R.id.scenic_details_xianchang_share);
		shareText.setOnClickListener(this);

		shopLayout = findViewById(R.id.scenic_details_shop);
		shop1Image = (ImageView) findViewById(R.id.scenic_details_shop1_img);
		shop2Image = (ImageView) findViewById(R.id.scenic_details_shop2_img);
		shop1NameText = (TextView) findViewById(R.id.scenic_details_shop1_name);
		shop2NameText = (TextView) findViewById(R.id.scenic_details_shop2_name);
		shop1Image.setOnClickListener(this);
		shop2Image.setOnClickListener(this);

		commentList = (ListView) findViewById(R.id.scenic_details_comment_listview);
		commentButton = (TextView) findViewById(R.id.scenic_details_comment_button);
		commentButton.setOnClickListener(this);

		// Only the manager is fetched here; the shake listener is attached in onResume.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	private void loadData() {
		progressDialog.show();
		scenicId = getIntent().getIntExtra("id", -1);
		autoVoice = getIntent().getBooleanExtra("isyuyin", false);
		// Binds only when the audio guide was requested; guideBound records whether the bind
		// succeeded so onDestroy unbinds only a connection that exists.
		if (autoVoice)
			guideBound = bindService(new Intent(this, MusicPlayService.class), guideConnection,
					Context.BIND_AUTO_CREATE);
		Scenic scenic = new Scenic();
		scenic.setId(scenicId);
		RemoteRequest.getScenicDetail(scenic, new ScenicDetailLoadResponse(this));
	}

	/**
	 * Asks again for the detail only to refresh the visitors' photos (after a photo was shared).
	 */
	private void reloadFounds() {
		progressDialog.show();
		Scenic scenic = new Scenic();
		scenic.setId(scenicId);
		// Same request as loadData, but handled by a different response class.
		RemoteRequest.getScenicDetail(scenic, new ScenicDetailResponse(this));
	}

	/**
	 * First page of at most 8 resources of this scenic spot; DownloadResResponse keeps the reply for
	 * the shake dialog.
	 */
	void requestDownloadRes(int id) {
		DownloadResReq req = new DownloadResReq();
		req.setOrgType(OwnerType.Scenic);
		req.setOwnerId(id);
		req.setPageSize(8);
		req.setStartPage(1);
		RemoteRequest.getDownloadRes(req, new DownloadResResponse(this));
	}

	/**
	 * Goods of the scenic spot's mall, from the shop server, through the app's request queue.
	 */
	void requestGoodsList(int mallId) {
		// The request asks for goods of the given store from index 0, at most 10 items. The
		// listener is cast to Volley's raw Listener type so that it fits the constructor.
		StringRequest goodsRequest = new StringRequest(Request.Method.POST,
				"http://www2.shop-service.example/shopping/" + "app/goods_list.htm?store_id=" + mallId + "&beginCount=0&maxCount=10",
				(com.android.volley.Response.Listener) new GoodsListResponse(this), new GoodsErrorResponse(this));
		ApplicationContext.getInstance().getRequestQueue().add(goodsRequest);
	}

	/**
	 * First page of the comments on the organisation; CommentListResponse builds the list adapter.
	 */
	void requestComments(int orgId) {
		requestComments(orgId, new CommentListResponse(this));
	}

	/**
	 * Reloads the comments of the current detail after one was sent (CommentSubmitResponse).
	 */
	void requestOrgComments() {
		// Without a stored detail there is no organisation id to ask about.
		if (scenicDetail == null)
			return;
		// the refresh reuses the adapter CommentListResponse made; without it the list is built anew
		if (commentView == null)
			requestComments(scenicDetail.getOrgId());
		else
			requestComments(scenicDetail.getOrgId(), new CommentRefreshResponse(this));
	}

	/**
	 * Both comment paths end here, always asking for page 1 with 10 entries; only the response
	 * handler differs.
	 */
	private void requestComments(int orgId, RemoteResponse handler) {
		getCommentListReq req = new getCommentListReq();
		req.setOrgId(orgId);
		req.setStartPage(1);
		req.setPageSize(10);
		RemoteRequest.getCommentList(req, handler);
	}

	void bindScenicDetail(ScenicDetail detail) {
		// Each field is set only when it is non-null, so a missing value keeps whatever text the
		// layout already had.
		if (detail.getScenicName() != null)
			titleText.setText(detail.getScenicName());
		// Only the first image becomes the banner; tapping it passes every path to the image
		// viewer.
		if (detail.getImagePath() != null && !detail.getImagePath().isEmpty()) {
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(detail.getImagePath().get(0)),
					bannerImage, ApplicationContext.getInstance().getDisplayOptions(),
					ApplicationContext.getInstance().getImageCache());
		}
		if (detail.getDesc() != null)
			descText.setText(detail.getDesc());
		if (detail.getAddress() != null)
			addressText.setText(detail.getAddress());
		if (detail.getOpenTime() != null)
			openTimeText.setText(detail.getOpenTime());
		if (detail.getNotice() != null)
			noticeText.setText(detail.getNotice());
		if (detail.getTel() != null)
			telText.setText(detail.getTel());

		// 现场图片
		List<UserImage> founds = detail.getFounds();
		// A null list becomes an empty one, so the grid still gets an adapter and the section is
		// shown in every case.
		if (founds == null)
			founds = new ArrayList<UserImage>();
		foundsAdapter = new ScenicFindAdapter(this, founds, this);
		foundsGrid.setAdapter(foundsAdapter);
		foundsLayout.setVisibility(View.VISIBLE);

		// 宣传和活动
		LocScenicDetail locDetail = new LocScenicDetail(detail);
		// Both fragments receive the same Bundle, so they read the same LocScenicDetail.
		Bundle args = new Bundle();
		args.putSerializable("SCENIC_DETAIL", locDetail);
		ScenicGoodsFragment goodsFragment = new ScenicGoodsFragment();
		goodsFragment.setArguments(args);
		ScenicActivitiesFragment activitiesFragment = new ScenicActivitiesFragment();
		activitiesFragment.setArguments(args);
		// replace rather than add keeps repeated calls from stacking fragments.
		// commitAllowingStateLoss does not throw when a reply arrives after the activity's state
		// was saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.scenic_details_goods_container, goodsFragment)
				.replace(R.id.scenic_details_activities_container, activitiesFragment)
				.commitAllowingStateLoss();
	}

	/**
	 * The audio guide (opened with isyuyin): plays the first audio resource once both the player
	 * and the resources are there.
	 */
	void playGuide() {
		// autoVoice is cleared once a track starts, so the guide plays at most once however many
		// times this is called. A list with no "audio" entry plays nothing and leaves autoVoice
		// set.
		if (!autoVoice || guidePlayer == null || downloadRes == null || downloadRes.getResList() == null)
			return;
		for (DownloadRes res : downloadRes.getResList()) {
			if ("audio".equals(res.getResType())) {
				autoVoice = false;
				guidePlayer.play(AppPaths.serverUrl(AppPaths.resolveUrl(res.getResUrl())));
				return;
			}
		}
	}

	private void startVoice() {
		if (scenicDetail == null || scenicDetail.getDesc() == null)
			return;
		// The flag is static, so it stays true across instances until stopVoice or TtsSpeaker
		// clears it.
		voicePlayed = true;
		voiceText.setText("停止讲解");
		TtsSpeaker.getInstance().speak(scenicDetail.getDesc());
	}

	private void stopVoice() {
		voicePlayed = false;
		voiceText.setText("语音讲解");
		TtsSpeaker.getInstance().stopSpeaking();
	}

	/**
	 * Shown on a shake: the resources of the scenic spot with a check toggle each, and a button
	 * that queues the checked ones for download.
	 */
	void showDownloadDialog() {
		// With no list, or an empty one, the dialog is not built and only a toast appears.
		if (downloadRes == null || downloadRes.getResList() == null
				|| downloadRes.getResList().isEmpty()) {
			MessageUtils.showShortToast("暂无可下载的资料");
			return;
		}
		List<MyOrgRes> items = new ArrayList<MyOrgRes>();
		// Each resource is wrapped in a MyOrgRes, whose check flag is what the OK handler reads.
		for (DownloadRes res : downloadRes.getResList())
			items.add(new MyOrgRes(res));
		// Kept in a field so the OK handler reads the checks as they stand when it is pressed.
		resAdapter = new ScenicResAdapter(this, items, this);

		View view = LayoutInflater.from(this).inflate(R.layout.scenic_download_dialog, null);
		GridView grid = (GridView) view.findViewById(R.id.scenic_download_gridview);
		grid.setAdapter(resAdapter);
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("资料下载")
				.setView(view).create();
		view.findViewById(R.id.scenic_download_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DownloadHandler downloadHandler = ApplicationContext.getInstance().getHandler();
						// Only checked entries are queued, each with its resolved URL and the
						// downloadRes task type.
						for (MyOrgRes res : resAdapter.getItems()) {
							if (res.isCheck())
								downloadHandler.addTask(AppPaths.resolveUrl(res.getResUrl()),
										TaskType.downloadRes);
						}
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.scenic_download_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		// Both buttons end in dismiss, so this listener runs however the dialog is closed.
		dialog.setOnDismissListener(new ScenicDismissListener(this));
		dialogShown = true;
		dialog.show();
	}

	private void showCommentDialog() {
		if (scenicDetail == null)
			return;
		View view = LayoutInflater.from(this).inflate(R.layout.scenic_comment_dialog, null);
		final EditText edit = (EditText) view.findViewById(R.id.scenic_comment_edit);
		commentDialog = new AlertDialog.Builder(this).setTitle("写评论").setView(view).create();
		view.findViewById(R.id.scenic_comment_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String content = edit.getText().toString().trim();
						// Blank input after trimming keeps the dialog open with a toast and sends
						// nothing.
						if (content.length() == 0) {
							MessageUtils.showShortToast("评论内容不能为空");
							return;
						}
						Comment comment = new Comment();
						comment.setOrgId(scenicDetail.getOrgId());
						comment.setContent(content);
						RemoteRequest.comment(comment, new CommentSubmitResponse(
								CityService_ScenicDetailsActivity.this));
					}
				});
		view.findViewById(R.id.scenic_comment_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						commentDialog.dismiss();
					}
				});
		commentDialog.show();
	}

	/**
	 * Shop taps pass index 0 or 1; with only one good, tapping the second shop (index 1) falls
	 * back to good 0.
	 */
	private void openGoods(int index) {
		if (goodsList == null || goodsList.getGoods_list() == null
				|| goodsList.getGoods_list().isEmpty())
			return;
		if (index >= goodsList.getGoods_list().size())
			index = 0;
		Intent intent = new Intent(this, GoodsDetailsActivity.class);
		// The id is sent as a String, built by concatenation.
		intent.putExtra("goods_id", goodsList.getGoods_list().get(index).getId() + "");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scenic_details_title_back:
			finish();
			break;
		case R.id.scenic_details_title_voice:
			if (voicePlayed)
				stopVoice();
			else
				startVoice();
			break;
		case R.id.scenic_details_text_desc_open:
			if (!descExpanded) {
				descText.setMaxLines(Integer.MAX_VALUE);
				descToggle.setText("......收起");
			} else {
				descText.setMaxLines(2);
				descToggle.setText("......展开");
			}
			// Flipped after the branch, so the branch reads the state before the tap.
			descExpanded = !descExpanded;
			break;
		case R.id.scenic_details_text_map:
			// type 0: the maps of a scenic place
			Intent map = new Intent(this, CityService_SuperMapActivity.class);
			map.putExtra("id", scenicId);
			map.putExtra("type", 0);
			startActivity(map);
			break;
		case R.id.scenic_details_img:
			if (scenicDetail != null && scenicDetail.getImagePath() != null
					&& !scenicDetail.getImagePath().isEmpty()) {
				// Every image path is resolved, and the viewer opens on the first one.
				String[] urls = new String[scenicDetail.getImagePath().size()];
				for (int i = 0; i < urls.length; i++)
					urls[i] = AppPaths.resolveUrl(scenicDetail.getImagePath().get(i));
				Intent images = new Intent(this, ImageDetailFragment.class);
				images.putExtra("image_urls", urls);
				images.putExtra("image_index", 0);
				startActivity(images);
			}
			break;
		case R.id.scenic_details_text_more:
			if (downloadRes != null && downloadRes.getResList() != null) {
				Intent more = new Intent(this, MoreAboutScenic.class);
				// The list is copied into an ArrayList so that the intent receives a concrete list
				// type.
				more.putExtra("resList", new ArrayList<DownloadRes>(downloadRes.getResList()));
				startActivity(more);
			}
			break;
		case R.id.scenic_details_xianchang_share:
			if (scenicDetail != null) {
				Intent share = new Intent(this, SelectPictureActivity.class);
				share.putExtra("orgId", scenicDetail.getOrgId());
				startActivity(share);
			}
			break;
		case R.id.scenic_details_shop1_img:
			openGoods(0);
			break;
		case R.id.scenic_details_shop2_img:
			openGoods(1);
			break;
		case R.id.scenic_details_comment_button:
			showCommentDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// back on screen (e.g. after sharing photos): the new ones show up in the detail's founds
		if (scenicDetail != null)
			reloadFounds();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {
			// Only the accelerometer is used; a device without one never gets a shake dialog.
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null)
				sensorManager.registerListener(shakeListener, sensor,
						SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here stops shakes from being handled while the screen is not in front.
		if (sensorManager != null)
			sensorManager.unregisterListener(shakeListener);
	}

	@Override
	protected void onDestroy() {
		// Stops the TTS and resets the shared static flag, so narration does not outlive the
		// screen.
		if (voicePlayed)
			stopVoice();
		if (guideBound)
			unbindService(guideConnection);
		super.onDestroy();
	}
}
