/*
 * Overlays turn-by-turn guidance on a MapControl. init inflates the layout from map.jar resources
 * and gives every button one shared NaviViewClickListener, and setMapControl subscribes to the
 * control's Navigation2 events. Start shows the layout (if options allow) and a positioning hint,
 * info updates hide the hint and refresh distances, road name, turn icon and compass, and stop or
 * arrival hide the layout. The paused flag and last direction are kept here so toggles and compass
 * animations follow the guide state.
 */
package com.torrerio.mapping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrerio.navi.NaviInfo;
import com.torrerio.navi.NaviListener;
import com.torrerio.navi.NaviPath;
import com.torrerio.navi.Navigation2;

import java.text.DecimalFormat;

class NaviView extends FrameLayout
{
	View naviLayout;
	View hintView;
	TextView hintTitleText;
	TextView hintMessageText;
	ImageView turnIconView;
	TextView segmentDistanceText;
	TextView nextRoadText;
	TextView routeDistanceText;
	TextView remainTimeText;
	ImageButton exitButton;
	ImageButton pauseButton;
	Button zoomOutButton;
	Button zoomInButton;
	Button overviewButton;
	Button compassButton;
	Button locateButton;
	Context context;
	MapControl mapControl;
	Navigation2 navigation2;
	NaviViewOptions naviViewOptions;
	/**
	 * Last heading from NaviInfo, in degrees; it is the start angle of the next compass animation.
	 */
	float direction;
	/**
	 * Tracks whether pauseGuide was the last call; togglePause flips it and onStartNavi resets it
	 * to false.
	 */
	boolean paused;

	private OnClickListener clickListener;

	public NaviView(Context context)
	{
		super(context);
		this.direction = 0;
		// The listener is created before init because init assigns it to each button.
		this.clickListener = new NaviViewClickListener(this);
		this.paused = false;
		init(context);
	}// end constructor

	private void init(Context context)
	{
		this.context = context;
		// Default options apply until setNaviViewOptions replaces them; onStartNavi reads
		// isViewVisible from whichever object is current then.
		naviViewOptions = new NaviViewOptions();
		// The flag is set before loadMapJar runs. map.jar is read from the app's files
		// directory, not from external storage.
		ResourceLoader.useMapJar = true;
		String sdCardUserPath = context.getFilesDir().getAbsolutePath();
		String mapJar = sdCardUserPath + "/config/mapRes/map.jar";
		ResourceLoader.loadMapJar(mapJar);

		naviLayout = ResourceLoader.loadView(context, R.layout.naviview_main, null);
		// The layout stays hidden until onStartNavi shows it.
		naviLayout.setVisibility(View.INVISIBLE);

		this.addView(naviLayout);
		hintView = naviLayout.findViewById(R.id.ly_navi_no_gps);
		hintTitleText = (TextView)naviLayout.findViewById(R.id.txt_no_gps);
		hintMessageText = (TextView)naviLayout.findViewById(R.id.txt_driving_guide);
		turnIconView = (ImageView)naviLayout.findViewById(R.id.img_turn_info);
		segmentDistanceText = (TextView)naviLayout.findViewById(R.id.txt_seg_remain_dis);
		nextRoadText = (TextView)naviLayout.findViewById(R.id.txt_next_road_name);
		routeDistanceText = (TextView)naviLayout.findViewById(R.id.txt_route_remain_dis);
		remainTimeText = (TextView)naviLayout.findViewById(R.id.txt_route_remain_time);
		exitButton = (ImageButton)naviLayout.findViewById(R.id.imgbtn_navi_close);
		pauseButton = (ImageButton)naviLayout.findViewById(R.id.imgbtn_navi_setting);
		zoomOutButton = (Button)naviLayout.findViewById(R.id.btn_navi_view_zoomout);
		zoomInButton = (Button)naviLayout.findViewById(R.id.btn_navi_view_zoomin);
		overviewButton = (Button)naviLayout.findViewById(R.id.btn_navi_allview);
		compassButton = (Button)naviLayout.findViewById(R.id.btn_navi_compass);
		locateButton = (Button)naviLayout.findViewById(R.id.btn_navi_locate_car);
		exitButton.setOnClickListener(this.clickListener);
		pauseButton.setOnClickListener(this.clickListener);
		zoomOutButton.setOnClickListener(this.clickListener);
		zoomInButton.setOnClickListener(this.clickListener);
		overviewButton.setOnClickListener(this.clickListener);
		compassButton.setOnClickListener(this.clickListener);
		locateButton.setOnClickListener(this.clickListener);
	}// end function

	public void setMapControl(MapControl mapControl)
	{
		Navigation2 navigation = null;

		this.mapControl = mapControl;
		navigation = mapControl.getNavigation2();

		// Without Navigation2 no listener is registered, so the layout never becomes visible;
		// mapControl is still kept for the button handlers.
		if (navigation == null)
		{
			return;
		}

		this.navigation2 = navigation;
		navigation2.addNaviInfoListener(new NaviListener()
		{
			public void onNaviInfoUpdate(NaviInfo naviInfo)
			{
				// An info update means positioning works again, so the hint shown at start is
				// hidden.
				hintView.setVisibility(View.INVISIBLE);
				updateNaviInfo(naviInfo);
			}// end function

			public void onPlayNaviMessage(String message)
			{
			}// end function
			public void onStartNavi()
			{
				if (naviViewOptions.isViewVisible())
				{
					naviLayout.setVisibility(View.VISIBLE);
				}

				hintView.setVisibility(View.VISIBLE);
				hintTitleText.setText("\u536b\u661f\u5b9a\u4f4d\u4e2d");
				hintMessageText.setText("\u8bf7\u884c\u9a76\u5230\u5f00\u9614\u5730\u5e26");
				// Starting guidance also resumes it and resets the pause icon and flag, so a pause
				// left over from a previous run does not carry over.
				Drawable drawable = ResourceLoader.getResources(context).getDrawable(R.drawable.sim_navi_pause);
				pauseButton.setBackgroundDrawable(drawable);
				navigation2.resumeGuide();
				paused = false;
				// Remaining distance and time come from the whole path until the first info update
				// replaces them.
				showPathInfo();
			}// end function
			public void onStopNavi()
			{
				naviLayout.setVisibility(View.INVISIBLE);
			}// end function
			@Override
			public void onAdjustFailure()
			{
				// Shown when adjusting to a road fails; the next info update hides it again.
				hintView.setVisibility(View.VISIBLE);
				hintTitleText.setText("附近没有道路");
				hintMessageText.setText("请行驶到附近道路");
			}// end function
			@Override
			public void onAarrivedDestination()
			{
				naviLayout.setVisibility(View.INVISIBLE);
			}// end function
		});
	}// end function

	public void setNaviViewOptions(NaviViewOptions options)
	{
		// options must be non-null. Only compass visibility is applied now; view visibility takes
		// effect at the next onStartNavi.
		naviViewOptions = options;

		if (naviViewOptions.isCompassVisible())
		{
			compassButton.setVisibility(View.VISIBLE);
		}
		else
		{
			compassButton.setVisibility(View.INVISIBLE);
		}
	}// end function

	final void showPathInfo()
	{
		NaviPath naviPath = navigation2.getNaviPath();

		if (naviPath != null)
		{
			// The path length is cut to a whole number for setRouteRemainDistance.
			int length = (int)naviPath.getLength();
			setRouteRemainDistance(length);
			double time = naviPath.getTime();
			setRouteRemainTime(time);
		}
	}// end function

	private void updateNaviInfo(NaviInfo naviInfo)
	{
		int segRemainDis = 0;
		double distance = 0.0;
		double divisor = 0.0;
		Drawable drawable = null;

		DecimalFormat format = new DecimalFormat("0.0");
		// A negative distance gets a fixed text; below 1000 the integer is shown with the metre
		// suffix, otherwise it is divided by 1000 and formatted to one decimal, e.g. 1540 becomes
		// 1.5 with the kilometre suffix.
		if (naviInfo.SegRemainDis < 0)
		{
			segmentDistanceText.setText("0\u7c73\u540e");
		}
		else
		{
			segRemainDis = naviInfo.SegRemainDis;

			if (segRemainDis < 1000)
			{
				this.segmentDistanceText.setText(segRemainDis + "米后");
			}
			else
			{
				distance = (double)segRemainDis;
				divisor = 1000;
				this.segmentDistanceText.setText(format.format(distance / divisor) + "公里后");
			}
		}

		String nextRoadName = naviInfo.NextRoadName;
		// An empty next-road name is replaced by the unnamed-road text.
		if (nextRoadName.equals(""))
		{
			this.nextRoadText.setText("无名路");
		}
		else
		{
			nextRoadText.setText(naviInfo.NextRoadName);
		}

		setRouteRemainDistance(naviInfo.RouteRemainDis);
		setRouteRemainTime(naviInfo.RouteRemainTime);

		// IconType picks the turn icon; 8, 9 and any unlisted value fall back to turn_info_0.
		switch (naviInfo.IconType)
		{
			case 0:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_0);
				break;
			case 1:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_1);
				break;
			case 2:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_2);
				break;
			case 3:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_3);
				break;
			case 4:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_4);
				break;
			case 5:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_5);
				break;
			case 6:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_6);
				break;
			case 7:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_7);
				break;
			case 8:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_0);
				break;
			case 9:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_0);
				break;
			case 10:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_10);
				break;

			default:
				drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.turn_info_0);
				break;
		}

		turnIconView.setBackgroundDrawable(drawable);
		boolean navi_carupfront = this.navigation2.getCarUpFront();

		// The compass animates from the previous heading to the new one only in car-up-front mode;
		// the heading is stored either way, so a later toggle starts from it.
		if (navi_carupfront == true)
		{
			rotateCompass(direction, (float)naviInfo.Direction);
		}

		direction = (float)naviInfo.Direction;
	}// end function

	private void setRouteRemainDistance(int distance)
	{
		DecimalFormat format = new DecimalFormat("0.0");

		// Same thresholds as the segment distance: 800 shows as 800 with the metre suffix, 2500 as
		// 2.5 with the kilometre suffix.
		if (distance < 0)
		{
			routeDistanceText.setText("0\u7c73");
		}
		else if (distance < 1000)
		{
			routeDistanceText.setText(distance + "米");
		}
		else
		{
			routeDistanceText.setText(format.format((double)distance / 1000) + "公里");
		}
	}// end function

	private void setRouteRemainTime(double time)
	{
		String text = "0";
		// time is treated as minutes, and one is added before the thresholds: 0.5 gives 1.5, under
		// 2, so the under-a-minute text; 30 gives 31 minutes; 125 gives 126, that is 2 hours 6
		// minutes; 119 gives 120, exactly 2 hours, so the minutes part is left out.
		double minutes = time + 1;

		if (minutes < 2)
		{
			text = "少于一分钟后到达";
		}
		else if (minutes < 60)
		{
			text = (int)minutes + "\u5206\u949f\u540e\u5230\u8fbe";
		}
		else
		{
			int hours = (int)(minutes / 60);
			int restMinutes = (int)(minutes % 60);

			if (restMinutes == 0)
				text = hours + "小时后到达";
			else
				text = hours + "小时" + restMinutes + "分钟后到达";
		}

		remainTimeText.setText(text);
	}// end function

	final void showExitDialog()
	{
		AlertDialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u63d0\u793a");
		builder.setMessage("\u786e\u8ba4\u9000\u51fa\u5bfc\u822a\uff1f");
		// Only the positive button calls stopGuide; the negative one just closes the dialog.
		builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialogInterface, int which)
			{
				dialogInterface.dismiss();
				navigation2.stopGuide();
			}
		});
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialogInterface, int which)
			{
				dialogInterface.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}// end function

	/**
	 * Alternates pauseGuide and resumeGuide based on the paused flag and swaps the button icon
	 * between sim_navi_start and sim_navi_pause.
	 */
	final void togglePause()
	{
		Drawable drawable = null;

		boolean pause = this.paused;

		if (pause == false)
		{
			drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.sim_navi_start);
			this.navigation2.pauseGuide();
			this.paused = true;
		}
		else
		{
			drawable = ResourceLoader.getResources(this.context).getDrawable(R.drawable.sim_navi_pause);
			this.navigation2.resumeGuide();
			this.paused = false;
		}

		this.pauseButton.setBackgroundDrawable(drawable);
	}

	final void toggleCarUpFront()
	{
		float fromDegrees = 0;
		float toDegrees = fromDegrees;

		// Acts only in full-screen draw mode. Turning car-up-front off animates the compass from
		// the stored direction back to 0; turning it on animates from 0 to direction only if
		// setCarUpFront(true) returns true, otherwise from 0 to 0. The map is then located on the
		// car.
		if (this.mapControl.getMap().isFullScreenDrawModel() == true)
		{
			if (this.navigation2.getCarUpFront() == true)
			{
				this.navigation2.setCarUpFront(false);
				fromDegrees = this.direction;
			}
			else
			{
				if (this.navigation2.setCarUpFront(true))
				{
					toDegrees = this.direction;
				}
			}

			rotateCompass(fromDegrees, toDegrees);
			locateMap();
		}
	}// end function

	final void locateMap()
	{
		this.navigation2.locateMap();
	}// end function

	private void rotateCompass(float fromDegrees, float toDegrees)
	{
		float pivotX = 0;
		float pivotY = 0;
		RotateAnimation animation;

		// The pivot is the button centre; width is divided by 2 as an integer before the float
		// cast, so a 45-pixel width pivots at 22.
		pivotX = (float)(this.compassButton.getWidth() / 2);
		pivotY = (float)(this.compassButton.getHeight() / 2);
		animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		animation.setDuration(200);
		// setFillAfter keeps the final angle once the 200 ms animation ends, so the compass stays
		// turned.
		animation.setFillAfter(true);

		this.compassButton.startAnimation(animation);
	}// end function
}
