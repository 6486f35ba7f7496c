package com.welbevia.dontworry.views.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框的构建器: title, message and two buttons; create() gives the dialog.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

	public AlertDialogBuilder(Context context) {
		super(context);
	}
}
