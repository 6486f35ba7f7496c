/*
 * Handles the confirm button of the exit dialog built by NaviOverlayView: it dismisses the dialog
 * and then stops guidance.
 */
package com.torrerio.mapping;

import android.content.DialogInterface;

/**
 * 对话框确定按钮监听器
 *
 */
class ExitConfirmListener implements DialogInterface.OnClickListener{
	final NaviOverlayView outer;
	
	ExitConfirmListener(NaviOverlayView outer){
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 停止导航
		dialog.dismiss();
		outer.navigation.stopGuide();
	}

}
