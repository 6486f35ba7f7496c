/*
 * Positive-button listener of the confirm-receipt dialog. It keeps the OrderActionClickListener
 * that opened the dialog, and onClick contains no statements.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class OrderReceiptYesListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener outer;

	OrderReceiptYesListener(OrderActionClickListener clickListener) {
		outer = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
