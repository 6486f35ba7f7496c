/*
 * Called by ApplicationContext.cityChanged, right after the CityNameListener.
 */
package com.welbevia.dontworry;

/** 当前城市改变时通知（附近页据此重新搜索） */
public interface CityChangeListener {
	void onCityChanged();
}
