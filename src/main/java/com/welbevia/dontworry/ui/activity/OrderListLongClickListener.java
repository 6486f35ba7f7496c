/*
 * View long-click listener holding a MyOrderAdapter; returning false leaves the long press
 * unconsumed so other handlers still receive it.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

class OrderListLongClickListener implements View.OnLongClickListener {

    final MyOrderAdapter adapter;

    OrderListLongClickListener(MyOrderAdapter myOrderAdapter) {
        adapter = myOrderAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
