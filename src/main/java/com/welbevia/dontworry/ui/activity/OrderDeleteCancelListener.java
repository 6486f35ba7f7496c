/*
 * Negative-button listener of the delete-order dialog opened by OrderItemLongClickListener. A
 * click only dismisses the dialog and leaves the order untouched.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class OrderDeleteCancelListener implements
		DialogInterface.OnClickListener {
	final OrderItemLongClickListener listener;

	OrderDeleteCancelListener(
			OrderItemLongClickListener orderitemlongclicklistener) {
		listener = orderitemlongclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
