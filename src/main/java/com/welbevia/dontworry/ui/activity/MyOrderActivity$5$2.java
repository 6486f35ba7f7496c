package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class MyOrderActivity$5$2 implements
		DialogInterface.OnClickListener {
	final OrderItemLongClickListener listener;

	MyOrderActivity$5$2(
			OrderItemLongClickListener orderitemlongclicklistener) {
		listener = orderitemlongclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
