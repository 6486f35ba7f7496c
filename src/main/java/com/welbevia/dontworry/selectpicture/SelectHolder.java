/*
 * Holds one row's label, subtitle, icon and thumbnail views together with the activity it serves.
 */
package com.welbevia.dontworry.selectpicture;

import android.widget.ImageView;
import android.widget.TextView;

class SelectHolder {
    TextView label;
    TextView subtitle;
    ImageView icon;
    ImageView thumbnail;

    final SelectPictureActivity activity;

    SelectHolder (SelectPictureActivity activity) {
        this.activity = activity;
    }
}
