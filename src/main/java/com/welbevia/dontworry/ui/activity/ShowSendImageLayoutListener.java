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
        if (this.activity.unusedCounter == 0) {
            Rect localRect = new Rect();
            this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
            this.activity.unusedCounter = localRect.top;
            this.activity.shareImageView.setScreen_H(this.activity.screenHeight - this.activity.unusedCounter);
            this.activity.shareImageView.setScreen_W(this.activity.screenWidth);
        }
    }
}
