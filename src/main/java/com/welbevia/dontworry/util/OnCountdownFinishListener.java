/*
 * Callback CountdownController runs after its timer ends and re-enables the button.
 */
package com.welbevia.dontworry.util;

public interface OnCountdownFinishListener {
	public void onFinish();
}
