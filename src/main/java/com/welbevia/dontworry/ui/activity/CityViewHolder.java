/*
 * Plain holder of two LinearLayouts, a Button and a title TextView, plus the CityListAdapter
 * passed at construction; the caller sets the package-visible view fields.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class CityViewHolder {

    final CityListAdapter adapter;
    LinearLayout firstLayout, secondLayout;
    Button button;
    TextView titleText;

    CityViewHolder(CityListAdapter cityListAdapter) {
        adapter = cityListAdapter;
    }
}
