/*
 * Negative-button listener of the confirm-receipt dialog. It keeps the OrderActionClickListener
 * that created it, and its onClick body is empty.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class OrderReceiptNoListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener outer;

	OrderReceiptNoListener(OrderActionClickListener clickListener) {
		outer = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
