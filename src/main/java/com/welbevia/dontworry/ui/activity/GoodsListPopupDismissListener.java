/*
 * Dismiss callback for a popup on the goods list screen; closing the popup triggers no action.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.PopupWindow;

class GoodsListPopupDismissListener implements PopupWindow.OnDismissListener {
    final CityService_GoodsListActivity activity;

    GoodsListPopupDismissListener(CityService_GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
