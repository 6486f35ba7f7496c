/*
 * Builds a navigation overlay from a layout loaded through ResourceLoader, keeps references to its
 * panels, labels and buttons, and turns navigation data into on-screen text and icons.
 * setMapControl must be called after construction. It supplies the map and navigation objects that
 * the click handlers, refreshRoute and updateNaviInfo use, and it registers the NaviEventListener
 * that drives the layout's visibility. The button and dialog listeners call back into the
 * package-visible methods here. The overlay keeps its own paused flag and the last heading so that
 * the pause icon and the compass rotation stay in step with navigation.
 */
package com.torrerio.mapping;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrerio.navi.NaviInfo;
import com.torrerio.navi.NaviPath;
import com.torrerio.navi.Navigation;


import java.text.DecimalFormat;

/**
 * @hide 导航覆盖视图，用于显示导航信息
 */
class NaviOverlayView extends FrameLayout {

	/**
	 * Kept for resource lookups and as the owner context of the exit dialog.
	 */
	Context context;

	// 导航对象
	Navigation navigation;
	// 地图视图控制器
	MapControl mapControl;
	// 添加到布局的导航页面
	View naviLayout;
	// 布局样式
	NaviViewOptions options;

	/**
	 * Shown for positioning or no-road status and hidden again on every navigation info update.
	 */
	View statusPanel;
	// 提示文字
	TextView statusText;
	// 指引文字
	TextView hintText;

	// 转弯图标
	ImageView turnIconView;
	// 转弯距离
	TextView nextDistanceText;
	// 下一道路名
	TextView nextRoadText;

	// 剩余距离
	TextView remainDistanceText;
	// 剩余时间
	TextView remainTimeText;
	// 到达方式
	TextView actionText;

	// 退出导航按钮
	ImageButton exitButton;
	// 暂停/恢复导航按钮
	ImageButton pauseButton;
	// 缩小按钮
	Button zoomOutButton;
	// 放大按钮
	Button zoomInButton;
	// 全览路线按钮
	Button routeButton;

	// 指北针按钮
	Button compassButton;
	// 定位按钮
	Button locateButton;

	/**
	 * Heading from the latest info update. It is the start angle of the next compass rotation and
	 * the target angle when car-up mode is switched on.
	 */
	float lastDirection = 0;

	// 是否暂停
	boolean paused = false;

	/**
	 * One listener instance is shared by all seven buttons and tells them apart by view id.
	 */
	private OnClickListener clickListener = new ButtonClickListener(this);

	/**
	 * 构造导航地图覆盖物画布对象
	 * 
	 * @param context
	 */
	public NaviOverlayView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The map jar is loaded from the app's files directory before the layout and its drawables are
	 * read through the same ResourceLoader.
	 */
	private void init(Context context) {
		this.context = context;
		// 设置样式
		options = new NaviViewOptions();

		// 导入样式
		ResourceLoader.useMapJar = true;
		ResourceLoader.loadMapJar(context.getFilesDir().getAbsolutePath()
				+ "/config/mapRes/map.jar");

		// 导入默认布局文件
		naviLayout = ResourceLoader.loadView(context,
				R.layout.naviview_main, null);
		// Stays hidden until NaviEventListener.onStartNavi shows it.
		naviLayout.setVisibility(View.INVISIBLE);
		addView(naviLayout);

		statusPanel = naviLayout.findViewById(R.id.ly_navi_no_gps);
		statusText = (TextView) naviLayout.findViewById(R.id.txt_no_gps);
		hintText = (TextView) naviLayout.findViewById(R.id.txt_driving_guide);

		turnIconView = (ImageView) naviLayout.findViewById(R.id.img_turn_info);
		nextDistanceText = (TextView) naviLayout.findViewById(R.id.txt_seg_remain_dis);
		nextRoadText = (TextView) naviLayout.findViewById(R.id.txt_next_road_name);

		remainDistanceText = (TextView) naviLayout.findViewById(R.id.txt_route_remain_dis);
		remainTimeText = (TextView) naviLayout.findViewById(R.id.txt_route_remain_time);
		actionText = (TextView) naviLayout.findViewById(R.id.txt_next_road_goto);

		exitButton = (ImageButton) naviLayout.findViewById(R.id.imgbtn_navi_close);
		pauseButton = (ImageButton) naviLayout.findViewById(R.id.imgbtn_navi_setting);
		zoomOutButton = (Button) naviLayout.findViewById(R.id.btn_navi_view_zoomout);
		zoomInButton = (Button) naviLayout.findViewById(R.id.btn_navi_view_zoomin);

		routeButton = (Button) naviLayout.findViewById(R.id.btn_navi_allview);
		compassButton = (Button) naviLayout.findViewById(R.id.btn_navi_compass);
		locateButton = (Button) naviLayout.findViewById(R.id.btn_navi_locate_car);

		exitButton.setOnClickListener(clickListener);
		pauseButton.setOnClickListener(clickListener);
		zoomOutButton.setOnClickListener(clickListener);
		zoomInButton.setOnClickListener(clickListener);
		routeButton.setOnClickListener(clickListener);
		compassButton.setOnClickListener(clickListener);
		locateButton.setOnClickListener(clickListener);
	}

	/**
	 * 设置地图视图
	 * 
	 * @param mapControl
	 */
	public void setMapControl(MapControl mapControl) {
		// If the map control has no navigation object, navigation is left as it was and no
		// listener is registered. Each call adds a new NaviEventListener.
		this.mapControl = mapControl;

		// 关联导航对象
		Navigation navi = mapControl.getNavigation();

		if (navi != null) {
			this.navigation = navi;
			navi.addNaviInfoListener(new NaviEventListener(this));
		}

	}

	/**
	 * 设置导航页面视图
	 * 
	 * @param options
	 */
	public void setOptions(NaviViewOptions options) {
		// Replaces the default options created in init. Compass visibility is applied here, while
		// view visibility is only read when navigation starts.
		this.options = options;
		if (this.options.isCompassVisible()) {
			compassButton.setVisibility(View.VISIBLE);
		} else {
			compassButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 刷新导航信息
	 */
	final void refreshRoute() {
		// Shows the whole path's length (truncated to int) and time, not the part left ahead of
		// the car.
		NaviPath path = navigation.getNaviPath();
		if (path != null) {
			updateRemainDistance((int) path.getLength());
			updateRemainTime(path.getTime());
		}
	}

	void updateNaviInfo(NaviInfo naviInfo) {
		// 显示一些界面元素

		DecimalFormat df = new DecimalFormat("0.0");

		// 距离下一道路
		int distance = naviInfo.SegRemainDis;

		String distanceText = "";
		// Worked examples: -5 becomes "0米后", 850 becomes "850米后", and 1234 becomes "1.2公里后".
		if (distance < 0) {
			distanceText = "0米后";
		} else if (distance < 1000) {
			distanceText = distance + "米后";
		} else {
			distanceText = df.format(distance / 1000.0) + "公里后";
		}

		nextDistanceText.setText(distanceText);

		// NextRoadName must not be null, since equals is called on it.
		if (naviInfo.NextRoadName.equals("")) {
			nextRoadText.setText("无名路");
		} else {
			nextRoadText.setText(naviInfo.NextRoadName);
		}

		String nextRoadName = naviInfo.NextRoadName;
		String roadName = naviInfo.CurRoadName;

		// "保持在" appears only when both names are equal and non-empty, for example "A" and "A". Two
		// empty names or two different names give "进入".
		if (nextRoadName.equals("") && roadName.equals("")) {
			actionText.setText("进入");
		} else {
			if (nextRoadName.equals(roadName)) {
				actionText.setText("保持在");
			} else {
				actionText.setText("进入");
			}
		}

		// 到目的地的剩余距离
		int remainDistance = naviInfo.RouteRemainDis;
		updateRemainDistance(remainDistance);

		// 剩余时间
		double remainTime = naviInfo.RouteRemainTime;
		updateRemainTime(remainTime);

		// 根据不同图标类型，显示不同的转向箭头图标
		Drawable drawable = null;
		// Types 0–7 and 10 each have their own drawable. Types 8, 9 and any other value fall back
		// to turn_info_0.
		switch (naviInfo.IconType) {
		case 0:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_0);
			break;
		case 1:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_1);
			break;
		case 2:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_2);
			break;
		case 3:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_3);
			break;
		case 4:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_4);
			break;
		case 5:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_5);
			break;
		case 6:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_6);
			break;
		case 7:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_7);
			break;
		case 8:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_0);
			break;
		case 9:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_0);
			break;
		case 10:
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_10);
			break;
		default:
			// 其他
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.turn_info_0);
			break;
		}

		turnIconView.setBackgroundDrawable(drawable);

		// 旋转指北针
		if (navigation.getCarUpFront()) {
			rotateCompass(lastDirection, (float) naviInfo.Direction);
		}

		lastDirection = (float) naviInfo.Direction;
	}

	private void updateRemainDistance(int distance) {
		// 剩余距离
		DecimalFormat df = new DecimalFormat("0.0");
		String distString = "";
		// Examples: 999 becomes "999米" and 15300 becomes "15.3公里".
		if (distance < 0) {
			distString = "0米";
		} else if (distance < 1000) {
			distString = distance + "米";
		} else {
			distString = df.format(distance / 1000.0) + "公里";
		}

		remainDistanceText.setText(distString);

	}

	/**
	 * Adds one minute before choosing a format. For example, 0.5 becomes 1.5 and shows "少于一分钟", 30
	 * becomes 31 and shows "31分钟", 119 becomes 120 and shows "2小时", and 130 becomes 131 and shows
	 * "2小时11分钟".
	 */
	private void updateRemainTime(double time) {
		String timeString = "";
		time += 1;
		if (time < 2) {
			timeString = "少于一分钟后到达";
		} else if (time < 60) {
			timeString = (int) time + "分钟后到达";
		} else {
			int hours = (int) (time / 60.0);
			int minutes = (int) (time % 60.0);
			if (minutes == 0) {
				timeString = hours + "小时后到达";
			} else {
				timeString = hours + "小时" + minutes + "分钟后到达";
			}
		}

		remainTimeText.setText(timeString);
	}

	/**
	 * 显示退出导航对话框
	 */
	final void showExitDialog() {
	
		// The confirm button stops guidance through ExitConfirmListener, and the cancel button
		// only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle("提示");
		
		builder.setMessage("确认退出导航？");
		
		builder.setPositiveButton("确认", new ExitConfirmListener(this));
		
		builder.setNegativeButton("取消", new ExitCancelListener(this));
		
		builder.create().show();
	}

	/**
	 * Switches to sim_navi_start when pausing and back to sim_navi_pause when resuming. The paused
	 * flag must stay in step with onStartNavi, which resets it.
	 */
	final void togglePause() {
		Drawable drawable = null;
		if (!paused) {
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.sim_navi_start);
			navigation.pauseGuide();
			paused = true;
		} else {
			drawable = ResourceLoader.getResources(context).getDrawable(
					R.drawable.sim_navi_pause);
			navigation.resumeGuide();
			paused = false;
		}

		pauseButton.setBackgroundDrawable(drawable);
	}

	final void toggleCarUp() {
		// Does nothing unless the map is in full-screen draw mode.
		if (mapControl.getMap().isFullScreenDrawModel()) {
			float oldDirection = 0, newDirection = 0;

			if (navigation.getCarUpFront()) {
				navigation.setCarUpFront(false);
				oldDirection = lastDirection;
				newDirection = 0;
			} else {
				// If setCarUpFront(true) returns false, both angles stay 0, so the animation does
				// not turn the compass, but locateMap still runs.
				if (navigation.setCarUpFront(true)) {
					oldDirection = 0;
					newDirection = lastDirection;
				}
			}

			rotateCompass(oldDirection, newDirection);

			// 重设地图中心
			locateMap();
		}
	}

	private void rotateCompass(float from, float to) {
		// The pivot is the button's centre in its own coordinates, and integer division truncates
		// odd sizes, so a width of 45 gives 22.
		float anchorX = compassButton.getWidth() / 2;
		float anchorY = compassButton.getHeight() / 2;
		RotateAnimation ra = new RotateAnimation(from, to, anchorX, anchorY);
		ra.setDuration(200);
		// Keeps the final angle after the 200 ms animation instead of snapping back.
		ra.setFillAfter(true);
		compassButton.startAnimation(ra);
	}

	/**
	 * Called by the locate button and after every car-up toggle to recentre the map through
	 * navigation.
	 */
	final void locateMap() {
		navigation.locateMap();
	}
}
