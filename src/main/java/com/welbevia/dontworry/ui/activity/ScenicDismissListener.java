/*
 * Clears the scenic page's dialogShown flag whenever a dialog it is attached to closes, so that
 * ShakeHandler may show the download dialog again.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class ScenicDismissListener implements DialogInterface.OnDismissListener {
	final CityService_ScenicDetailsActivity activity;

	ScenicDismissListener(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.dialogShown = false;
	}

}
