/*
 * Measures the status bar on the first layout pass of ShowSendImageActivity. It then gives
 * shareImageView the usable height (the screen height minus the status bar) and the full screen
 * width.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ShowSendImageLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShowSendImageActivity activity;

    ShowSendImageLayoutListener(ShowSendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A value of 0 marks the status bar as not yet measured, so later passes skip the work. A
        // measured top of 0 makes the measurement repeat on each pass.
        if (this.activity.statusBarHeight == 0) {
            Rect rect = new Rect();
            this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            this.activity.statusBarHeight = rect.top;
            this.activity.shareImageView.setScreen_H(this.activity.screenHeight - this.activity.statusBarHeight);
            this.activity.shareImageView.setScreen_W(this.activity.screenWidth);
        }
    }
}
