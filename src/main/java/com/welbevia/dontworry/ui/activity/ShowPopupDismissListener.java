package com.welbevia.dontworry.ui.activity;

import android.widget.PopupWindow;

/**
 * Dismiss callback for the show activity's popup. It keeps the activity but does nothing when the
 * popup closes.
 */
class ShowPopupDismissListener implements PopupWindow.OnDismissListener {
    final CityService_ShowActivity activity;
    ShowPopupDismissListener(CityService_ShowActivity activity){
        this.activity=activity;
    }
    @Override
    public void onDismiss() {

    }
}
