package com.welbevia.dontworry.ui.activity;

import android.widget.PopupWindow;

/**
 * Dismiss callback for the shop map popup. It keeps the activity but does nothing when the popup
 * closes.
 */
class MapPopupDismissListener2 implements PopupWindow.OnDismissListener {
    final CityService_ShopMapActivity activity;

    MapPopupDismissListener2(CityService_ShopMapActivity activity){
        this.activity=activity;
    }
    @Override
    public void onDismiss() {

    }

}
