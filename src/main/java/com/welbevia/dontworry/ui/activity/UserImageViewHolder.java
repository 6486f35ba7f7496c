package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the three cell views that UserImageAdapter looks up once for each inflated cell, plus the
 * adapter that created it.
 */
class UserImageViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView numView;
    final UserImageAdapter adapter;

    UserImageViewHolder(UserImageAdapter adapter){
        this.adapter=adapter;
    }
}
