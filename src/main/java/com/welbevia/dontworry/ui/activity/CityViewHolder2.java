/*
 * Caches the name TextView of one recycled CityGridAdapter cell between getView calls.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.TextView;

class CityViewHolder2 {
    final CityGridAdapter adapter;
    TextView nameView;

    CityViewHolder2(CityGridAdapter adapter) {
        this.adapter = adapter;
    }
}
