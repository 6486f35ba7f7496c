package com.welbevia.dontworry.views.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welbevia.dontworry.util.UiUtils;

/**
 * 状态栏着色: with a translucent status bar (UiUtils.setTranslucentStatus) the window draws under
 * it; this puts a view of the status bar's height at the top of the activity's decor view and
 * colours it. Not a view of any layout; one tint view per window is kept and reused.
 */
public class TitleBar {

	private static final String TAG = "TitleBar.statusTint";

	private View tintView;

	public TitleBar(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		tintView = decorView.findViewWithTag(TAG);
		if (tintView == null) {
			tintView = new View(activity);
			tintView.setTag(TAG);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					UiUtils.getStatusBarHeight(activity));
			params.gravity = Gravity.TOP;
			tintView.setLayoutParams(params);
			tintView.setVisibility(View.GONE);
			decorView.addView(tintView);
		}
	}

	/**
	 * Shows (true) or hides (false) the status bar tint.
	 */
	public void setEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Tint from a colour or drawable resource, e.g. R.color.titlecolor.
	 */
	public void setResource(int resId) {
		tintView.setBackgroundResource(resId);
	}
}
