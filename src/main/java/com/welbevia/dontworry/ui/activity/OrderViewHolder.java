/*
 * Holds the time text and the nested goods ListView of one order row; MyOrderAdapter.getView fills
 * both.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

class OrderViewHolder {

    final MyOrderAdapter adapter;
    TextView timeText;
    ListView goodsList;

    OrderViewHolder(MyOrderAdapter myOrderAdapter) {
        adapter = myOrderAdapter;
    }
}
