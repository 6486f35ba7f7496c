/*
 * Positive-button listener of the cancel-order dialog. It holds the OrderActionClickListener that
 * built the dialog, and onClick is empty.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class OrderCancelYesListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener outer;

	OrderCancelYesListener(OrderActionClickListener clickListener) {
		outer = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
