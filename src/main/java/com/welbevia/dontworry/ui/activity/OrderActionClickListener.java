/*
 * Handles an order row's action button according to its current label. 取消 and 确认收货 each open a
 * confirmation dialog on the adapter's context, and any other label does nothing.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class OrderActionClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	private final TextView textView;

	OrderActionClickListener(CityListAdapter cityListAdapter, TextView textview) {
		adapter = cityListAdapter;
		textView = textview;
	}

	@Override
	public void onClick(View view) {
		// The label is read at click time, so the listener follows any text change made to the
		// view after it was attached.
		String s = textView.getText().toString();
		if (s.equals("取消")) {
			(new AlertDialog.Builder(
					adapter.context))
					.setTitle("操作提示")
					.setMessage("是否确认操作")
					.setNegativeButton("取消",
							new OrderCancelNoListener(this))
					.setPositiveButton("确认",
							new OrderCancelYesListener(this))
					.create().show();
			return;
		}
		if (s.equals("确认收货")) {
			(new AlertDialog.Builder(
					adapter.context))
					.setTitle("操作提示")
					.setMessage("是否确认操作")
					.setNegativeButton("取消",
							new OrderReceiptNoListener(this))
					.setPositiveButton("确认",
							new OrderReceiptYesListener(this))
					.create().show();
		}
	}
}
