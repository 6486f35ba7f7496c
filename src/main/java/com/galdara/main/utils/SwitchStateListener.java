package com.galdara.main.utils;

/**
 * SlideSwitch state change: true = switched on.
 */
public interface SwitchStateListener {
	void onStateChanged(boolean checked);
}
