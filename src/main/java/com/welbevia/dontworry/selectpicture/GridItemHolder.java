/*
 * Keeps one grid cell's thumbnail and check button, stored as the cell's tag so a recycled cell
 * skips view lookups.
 */
package com.welbevia.dontworry.selectpicture;

import android.widget.Button;
import android.widget.ImageView;

class GridItemHolder {
    Button checkButton;
    ImageView thumbnail;

    final SelectPictureActivity activity;

    GridItemHolder (SelectPictureActivity activity) {
        this.activity = activity;
    }
}
