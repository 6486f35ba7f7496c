/*
 * Dismiss callback for a popup on the map screen; closing it triggers no action.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.PopupWindow;

class MapPopupDismissListener implements PopupWindow.OnDismissListener {
    final CityService_MapActivity activity;

    MapPopupDismissListener(CityService_MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
