/*
 * Holds the name TextView of one recycled picker row, so getView does not look it up again.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.TextView;

class CenterCityViewHolder {
    final CenterCityAdapter adapter;
    TextView nameView;

    CenterCityViewHolder(CenterCityAdapter adapter) {
        this.adapter = adapter;
    }
}
