/*
 * Global layout listener that measures the status bar on the first useful layout pass. It then
 * gives the drag image view the usable screen size: the screen height minus the status bar, and
 * the full width.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ShowImageLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShowImageViewActivity activity;

    ShowImageLayoutListener(ShowImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A value of 0 means not yet measured. The top of the visible frame is taken as the status
        // bar height, so a 1920 screen with a top of 72 gives 1848. If the top is 0, the
        // measurement repeats on each layout pass.
        if (this.activity.statusBarHeight == 0) {
            Rect rect = new Rect();
            this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            this.activity.statusBarHeight = rect.top;
            this.activity.dragImageView.setScreen_H(this.activity.screenHeight - this.activity.statusBarHeight);
            this.activity.dragImageView.setScreen_W(this.activity.screenWidth);
        }
    }
}
