/*
 * Handles the cancel button of the exit dialog by only dismissing it, so guidance carries on
 * unchanged.
 */
package com.torrerio.mapping;

import android.content.DialogInterface;

/**
 * 对话框取消按钮监听器
 *
 */
class ExitCancelListener implements DialogInterface.OnClickListener{
	
	final NaviOverlayView outer;
	
	ExitCancelListener(NaviOverlayView outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
