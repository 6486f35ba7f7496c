/*
 * Holds the image and three text views of one goods row, plus the GoodsAdapter passed at
 * construction; GoodsAdapter.getView fills the view fields.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
    final GoodsAdapter adapter;
    ImageView image;
    TextView nameText, priceText, countText;

    GoodsViewHolder(GoodsAdapter goodsAdapter) {
        adapter = goodsAdapter;
    }
}
