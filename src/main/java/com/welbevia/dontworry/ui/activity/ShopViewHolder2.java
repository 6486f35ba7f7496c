package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row views that ShopListAdapter2 looks up once for each inflated row, so recycled rows
 * avoid repeated findViewById calls. It also keeps the adapter that made it.
 */
class ShopViewHolder2 {
    ImageView imageView;
    TextView nameView;
    TextView distanceView;
    TextView addressView;
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    ImageView image4View;
    ImageView image5View;
    final ShopListAdapter2 adapter;

    ShopViewHolder2(ShopListAdapter2 adapter){
        this.adapter=adapter;
    }
}
