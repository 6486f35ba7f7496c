// The GIS SDK's navigation listener.
package com.torrerio.navi;

/**
 * Callbacks for the stages of a navigation session: start, updates, spoken messages, arrival and
 * stop.
 */
public interface NaviListener {
	void onNaviInfoUpdate(NaviInfo naviInfo);

	void onStartNavi();

	void onPlayNaviMessage(String message);

	void onAarrivedDestination();

	void onStopNavi();

	void onAdjustFailure();
}
