/*
 * Receives the navigation callbacks that NaviOverlayView.setMapControl registers and shows them in
 * the overlay by writing straight into its package-visible fields. Starting guidance shows the
 * layout when the options allow it, shows a satellite-positioning status, resumes guidance and
 * clears the paused flag. Each info update hides the status panel. Arrival or stop hides the
 * layout, and a failed road match shows a no-road status.
 */
package com.torrerio.mapping;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.torrerio.navi.NaviInfo;
import com.torrerio.navi.NaviListener;


class NaviEventListener implements NaviListener {
	
final NaviOverlayView outer;
	
	NaviEventListener(NaviOverlayView outer){
		this.outer = outer;
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		outer.statusPanel.setVisibility(View.INVISIBLE);
		outer.updateNaviInfo(naviInfo);
	}

	@Override
	public void onStartNavi() {
		if (outer.options.isViewVisible()) {
			outer.naviLayout.setVisibility(View.VISIBLE);
		}
		outer.statusPanel.setVisibility(View.VISIBLE);
		outer.statusText.setText("卫星定位中");
		outer.hintText.setText("请行驶到开阔地带");

		// 设置开始导航图标
		Drawable drawable = ResourceLoader.getResources(outer.context).getDrawable(
				R.drawable.sim_navi_pause);
		outer.pauseButton.setBackgroundDrawable(drawable);
		
		// 默认立即恢复导航
		outer.navigation.resumeGuide();
		
		// Matches the pause icon and the resumeGuide call above, so the next pause-button click
		// pauses.
		outer.paused = false;

		// Fills in remaining distance and time from the whole path before the first info update
		// arrives.
		outer.refreshRoute();
	}

	@Override
	public void onPlayNaviMessage(String message) {
	}

	@Override
	public void onAarrivedDestination() {
		outer.naviLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStopNavi() {
		outer.naviLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAdjustFailure() {
		outer.statusPanel.setVisibility(View.VISIBLE);
		outer.statusText.setText("附近没有道路");
		outer.hintText.setText("请行驶到附近道路");

	}
}
