/*
 * Keeps the image, name and count views of one recycled gallery cell, so getView looks them up
 * only once.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ScenicImageViewHolder {
    final ScenicImageAdapter adapter;
    ImageView imageView;
    TextView nameView;
    TextView numView;

    ScenicImageViewHolder(ScenicImageAdapter adapter) {
        this.adapter = adapter;
    }
}
