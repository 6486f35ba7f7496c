// Stand-in for the GIS SDK's navigation listener (the navigation engine is not available here).
package com.torrerio.navi;

public interface NaviListener {
	void onNaviInfoUpdate(NaviInfo naviInfo);

	void onStartNavi();

	void onPlayNaviMessage(String message);

	void onAarrivedDestination();

	void onStopNavi();

	void onAdjustFailure();
}
