package com.galdara.main.utils;

/**
 * Asked by DaoJiShi when its button is tapped: true lets the countdown start.
 */
public interface CountdownCallback {
	boolean canStart();
}
