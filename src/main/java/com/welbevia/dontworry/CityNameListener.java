/*
 * Called by ApplicationContext.cityChanged with the current name, before the CityChangeListener.
 */
package com.welbevia.dontworry;

/** 定位或选择得到城市名时通知（首页据此显示城市与天气） */
public interface CityNameListener {
	void onCityNameChanged(String cityName);
}
