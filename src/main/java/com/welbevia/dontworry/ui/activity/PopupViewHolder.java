/*
 * Holds a popup row's label and its clickable layout, so PopupAdapter can rebind a reused row
 * without lookups.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PopupViewHolder {
    final PopupAdapter adapter;
    TextView nameView;
    RelativeLayout layout;

    PopupViewHolder(PopupAdapter adapter) {
        this.adapter = adapter;
    }
}
