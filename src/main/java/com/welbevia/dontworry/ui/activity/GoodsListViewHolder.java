/*
 * Holds the four child views of one goods row, so GoodsListAdapter can bind a reused row without
 * looking them up again.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsListViewHolder {
    final GoodsListAdapter adapter;
    ImageView imageView;
    TextView newPriceView;
    TextView oldPriceView;
    TextView nameView;

    GoodsListViewHolder(GoodsListAdapter adapter) {
        this.adapter = adapter;
    }
}
