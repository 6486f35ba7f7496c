package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class OrderGroupListViewAdapter$3$4 implements DialogInterface.OnClickListener {
	final OrderGroupListViewAdapter$3 outer;

	OrderGroupListViewAdapter$3$4(OrderGroupListViewAdapter$3 clickListener) {
		outer = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
