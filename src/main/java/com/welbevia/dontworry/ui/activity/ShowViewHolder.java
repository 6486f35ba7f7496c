package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the four row views that ShowAdapter looks up once for each inflated row, plus the adapter
 * that created it.
 */
class ShowViewHolder
{
    ImageView imageView;
    TextView nameView;
    TextView timeView;
    TextView addressView;
    final ShowAdapter adapter;

    ShowViewHolder(ShowAdapter adapter){
        this.adapter=adapter;
    }
}
