/*
 * Negative-button listener of the cancel-order dialog. It keeps the OrderActionClickListener that
 * created it, and its click handler runs no code.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class OrderCancelNoListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener outer;

	OrderCancelNoListener(OrderActionClickListener clickListener) {
		outer = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
