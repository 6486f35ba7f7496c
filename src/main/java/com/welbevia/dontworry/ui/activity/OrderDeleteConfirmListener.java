/*
 * Positive-button listener of the delete-order dialog. It dismisses the dialog, looks up the order
 * at the stored position in the list's adapter, and asks the activity to delete it by id.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.javashop.Orders;

class OrderDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final OrderItemLongClickListener listener;
	private final AdapterView parent;
	private final int position;

	OrderDeleteConfirmListener(
			OrderItemLongClickListener orderitemlongclicklistener,
			AdapterView adapterview, int i) {
		listener = orderitemlongclicklistener;
		parent = adapterview;
		position = i;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		Adapter adapter = parent
				.getAdapter();
		Orders orders = (Orders) adapter.getItem(position);
		// An id of 42 is passed as "42", together with the same position.
		listener.activity.deleteOrder((new StringBuilder(String
				.valueOf(orders.getId()))).toString(), position);
	}
}
