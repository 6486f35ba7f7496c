/*
 * Hosts three tour pages in a pager that three text tabs switch, and offers a dialog with a video
 * player through showHomeDialog. On create it registers itself as SnifferService's static listener
 * and binds the service, so onReading receives Bluetooth readings and sets inRange when a reading
 * matches the fixed UUID, major and minor values. The accelerometer listener is attached only
 * between onResume and onPause. Helper classes such as TourPageChangeListener, ShakeListener and
 * ShakeHandler2 are built with this activity, and the package-visible fields (page indices, tab
 * views, video state) are what they can reach through it.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.service.ReadingListener;
import com.welbevia.dontworry.service.SnifferService;
import com.welbevia.dontworry.ui.activity.tour.Tour_NearbyTab;
import com.welbevia.dontworry.ui.activity.tour.Tour_RouteTab;
import com.welbevia.dontworry.ui.activity.tour.Tour_ScenicTab;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.dontworry.views.widget.ControlScrollViewPager;
import com.welbevia.pg.lib.base.measure.BluetoothReading;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityService_TourActivity extends FragmentActivity implements OnClickListener, ReadingListener{
	
	private ImageView backButton;

	
	private List<TourSelectItem> menuItems;
		
	
	ControlScrollViewPager viewPager;
	protected TourPagerAdapter pagerAdapter;
	protected ArrayList<Fragment> fragments;
	
	
	TextView tabScenic;
	TextView tabRoute;
	TextView tabNearby;

	private MediaController mediaController;
	
	private SensorManager sensorManager;
	private Vibrator vibrator;
	float shakeX;
	float shakeY;
	float shakeZ;
	long lastShakeTime;

	private static String videoUrl = "http://www2.tourguide.example/o2o/res/orgres/89eb1460e7940c2ee09b13dc7bb76f71338195ad.mp4";
	private ImageView searchButton;

	private static String logTag = "CityService_TourActivity";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.city_service_tour_activity);
		initViews();
		// The static listener is set before binding, so readings delivered once the service runs
		// reach this activity. onDestroy unbinds first and then clears it, so the static field no
		// longer points at a destroyed activity.
		SnifferService.listener = this;
		bindService(new Intent(this, SnifferService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(serviceConnection);
		SnifferService.listener = null;
		super.onDestroy();
	}
	

	int pageScrollCount = 0;
	
	int videoDuration = 0;
	
	boolean playing = false;
	
	SnifferService snifferService = null;
		
	
	private final String targetUuid = "fda50693-a4e2-4fb1-afcf-c6eb07647825";
	
	private final String targetMajor = "10061";
	
	private final String targetMinor = "11860";
	
	@Override
	protected void onPause() {
		// Unregistering sits inside a catch-all, so a failure here never stops super.onPause from
		// running.
		try{
			if(sensorManager!=null)
				sensorManager.unregisterListener(shakeListener);
		}catch(Exception e){}
		super.onPause();
	}


	@Override
	protected void onResume() {
		// Registered on every resume and removed on every pause, so sensor events arrive only
		// while the activity is in the foreground. The null check covers a SensorManager that
		// getSystemService did not return.
		if(sensorManager!=null)
			sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
	}


	/**
	 * Rewritten on each reading. A matching reading sets it, and any other reading clears it, so
	 * one unrelated reading between matches turns it back to false.
	 */
	boolean inRange = false;
	@Override
	public void onReading(BluetoothReading reading) {
		System.out.println("uuid===="+reading.getBluetoothUUID()+"ma  "+reading.getMajorDeviceClass() + "  min "+reading.getMinorDeviceClass());
		// A reading counts as a match only when its UUID is equal ignoring case and its major and
		// minor strings are equal exactly.
		if(reading.getBluetoothUUID().equalsIgnoreCase(this.targetUuid) &&
	reading.getMajorDeviceClass().equals(targetMajor)&& 
				reading.getMinorDeviceClass().equals(targetMinor)){
			inRange = true;
			
		}else inRange = false;
	}


	@SuppressLint("HandlerLeak")
	Handler handler = new ShakeHandler2(this);
	
	/**
	 * Vibrates for 200 ms, then builds and shows the video dialog. show() comes before the
	 * window's setContentView because an AlertDialog installs its own content when it is first
	 * shown, which would replace content set earlier.
	 */
	final void showHomeDialog() {
		vibrator.vibrate(200);
		
		// One progress thread per dialog, started on the first play tap. The isAlive check keeps a
		// running thread from being started a second time.
		final ProgressUpdateThread progressThread = new ProgressUpdateThread(this);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.home_dialog_layout, null);

		homeDialog = new AlertDialog.Builder(this).create();
		
		
		homeDialog.show();
		
		homeDialog.getWindow().setContentView(dialogView);
			
		
		Window dialogWindow = homeDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);

		// Size comes from dimension resources and is written into the window's attributes, with
		// the dialog centred.
		lp.width = (int) this.getResources().getDimension(
				R.dimen.x286);  
		lp.height = (int) this.getResources().getDimension(
				R.dimen.y244);   
		dialogWindow.setAttributes(lp);

		ImageView backImage = (ImageView) dialogView.findViewById(R.id.home_dialog_img_back);
		TextView title = (TextView) dialogView.findViewById(R.id.home_dialog_tv_title);
		TextView desc = (TextView) dialogView.findViewById(R.id.home_dialog_tv_data);
		// Title and description come from the scenic page's city only when both scenicTab and its
		// city are set. A null name or description shows as empty text, and with no city the
		// layout's own text stays.
		if(scenicTab!=null)
		if(scenicTab.city!=null){
			title.setText(scenicTab.city.getCityName()==null?"":scenicTab.city.getCityName());
		    desc.setText(scenicTab.city.getCityDesc()==null?"":scenicTab.city.getCityDesc());
		}
		seekBar = (SeekBar) dialogView.findViewById(R.id.home_dialog_seekbar);
		final ImageView playImage = (ImageView)dialogView.findViewById(R.id.home_dialog_img_play);
		
		videoView = (VideoView) dialogView.findViewById(R.id.home_dialog_videoview);
		
		
		backImage.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (homeDialog != null && homeDialog.isShowing()) {
					homeDialog.dismiss();
				}
				
			}
			
		});
		
       playImage.setOnClickListener(new OnClickListener() {
			
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				
				if (videoView != null) {

					// Toggles playback. A playing video is paused, playing is cleared and the icon
					// is swapped. Otherwise the background is removed so the video surface shows,
					// playback starts, and videoDuration is read right after start.
					if (videoView.isPlaying()) {
						playing = false;
						videoView.pause();
						playImage
								.setImageResource(R.drawable.home_dialog_stop); // 暂停图片变播放图片
					} else {
						playing = true;
						
						videoView.setBackground(null);
						videoView.start();
						if(!progressThread.isAlive()) progressThread.start();
						videoDuration = videoView.getDuration();

						playImage.setImageResource(R.drawable.home_dialog_play);  // 播放图片变暂停图片

					}

				}
			}
		});
		videoView.setOnCompletionListener(new PlaybackCompletionListener(this, playImage));
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		// The video path is resolved through AppPaths.serverUrl before it is parsed into a URI.
		videoView.setVideoURI(Uri.parse(AppPaths.serverUrl(CityService_TourActivity.videoUrl)));
		seekBar.setOnSeekBarChangeListener(new TourSeekBarListener(this));
	}
	
	VideoView videoView;
	SeekBar seekBar;
	
	
	public  Tour_ScenicTab scenicTab;
	public Tour_RouteTab routeTab;
	public Tour_NearbyTab nearbyTab; 
		
		
	Dialog homeDialog;
		

	private void initViews() {
		
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		
		
		
		viewPager = (ControlScrollViewPager) findViewById(R.id.tour_pager);
		// An offscreen limit of 2 keeps all three pages alive from any position, so switching tabs
		// does not recreate them.
		viewPager.setOffscreenPageLimit(2);
		tabScenic = (TextView) findViewById(R.id.tour_tv_scenic);
		tabRoute = (TextView) findViewById(R.id.tour_tv_route);
		tabNearby = (TextView) findViewById(R.id.tour_tv_nearby);
		tabScenic.setOnClickListener(this);
		tabRoute.setOnClickListener(this);
		tabNearby.setOnClickListener(this);
		fragments = new ArrayList<Fragment>();
		scenicTab = new Tour_ScenicTab();
		routeTab = new Tour_RouteTab();
		nearbyTab = new Tour_NearbyTab();
		fragments.add(scenicTab);
		fragments.add(routeTab);
		fragments.add(nearbyTab);
		pagerAdapter = new TourPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Selects page 0 without animation and sets currentPage to match, because
		// TourPageChangeListener compares against currentPage to skip repeat selections.
		viewPager.setCurrentItem(0, false);
		currentPage = 0;
		
		viewPager.setOnPageChangeListener(new TourPageChangeListener(this));
		backButton = (ImageView) findViewById(R.id.tour_title_back);
		backButton.setOnClickListener(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		searchButton=(ImageView) findViewById(R.id.tour_title_search);
		searchButton.setOnClickListener(this);
		menuItems=new ArrayList<TourSelectItem>();
		// Builds nine menu items with ids 0 to 8 from categoryNames, so the loop bound must stay
		// equal to that array's length.
		for(int i=0;i<9;i++){
			TourSelectItem item=new TourSelectItem(this);
			item.setId(i);
			item.setName(categoryNames[i]);
			menuItems.add(item);
			}
		
	
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tour_title_back:
			finish();
			break;
		case R.id.tour_title_search:
			intent=new Intent(this,CityService_SearchActivity.class);
			intent.putExtra("searchType", 2);
			startActivity(intent);
			break;
		// The scenic tab always opens the category menu, and when another page is showing it also
		// switches to page 0. The other two tabs only switch pages, and do nothing when already on
		// their page.
		case R.id.tour_tv_scenic:
			if(currentPage == 0){
			    showScenicMenu();	
			}else{
			    showScenicMenu();
				viewPager.setCurrentItem(0,false);
			}
			
			break;
		case R.id.tour_tv_route:
			if(currentPage != 1)
		      viewPager.setCurrentItem(1,false);
			break;
		case R.id.tour_tv_nearby:
			if(currentPage != 2)
		      viewPager.setCurrentItem(2,false);
			break;
		}
	}

	/**
	 * Created together with the activity, so bindService in onCreate and unbindService in
	 * onDestroy use the same connection object.
	 */
	private ServiceConnection serviceConnection = new TourServiceConnection(this);

	
	private void showScenicMenu(){
		  View popItemsView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				  inflate(R.layout.tour_popupwindows,null);  
		  // Full-width drop-down below the tab row. It is focusable with a background so back or
		  // an outside touch can dismiss it, and PopupItemClickListener is handed the window.
		  PopupWindow popupWindow=new PopupWindow(popItemsView, LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		  popupWindow.setFocusable(true);
		  popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
		  popupWindow.showAsDropDown(this.findViewById(R.id.tour_tv_layout));
		  ListView popListView=(ListView) popItemsView.findViewById(R.id.tour_pop_listview);
		  popListView.setAdapter(new TourSelectAdapter(this, menuItems, this));
		  popListView.setOnItemClickListener(new PopupItemClickListener(this, popupWindow));
		  
	}

	/**
	 * Index of the page on screen. TourPageChangeListener updates it on every page selection, and
	 * onClick reads it.
	 */
	int currentPage = 0;
	int pendingPage = 0;
	
	/**
	 * Field initializers run before onCreate, so shakeListener and handler already exist when
	 * onResume registers the listener.
	 */
	private SensorEventListener shakeListener = new ShakeListener(this);
    private String[] categoryNames = {"全部景点","自然风光","动植物园","名胜古迹","展馆展览","采摘/农家乐","游乐园","特色街区","城市风光"};


	
}
