package com.welbevia.dontworry.selectpicture;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the slide-out of the directory list: once it has slid away the list is hidden.
 */
class DirListAnimationListener implements Animation.AnimationListener {

	final SelectPictureActivity activity;

	DirListAnimationListener(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.dirListView.setVisibility(View.GONE);
	}
}
