/*
 * Keeps CleanableEditText's clear icon in step with focus and records the focus state in the
 * view's focused flag.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

import android.view.View;

class CleanFocusListener implements View.OnFocusChangeListener {

    CleanFocusListener(CleanableEditText cleanableEditText) {
        editText = cleanableEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.editText.focused = hasFocus;
        if (this.editText.focused) {
            // On gaining focus the icon shows only for non-empty text: an empty field has length
            // 0, which is below 1, so the icon stays hidden.
            this.editText
                    .setClearDrawableVisible(this.editText.getText()
                            .toString().length() < 1 ? false : true);
        } else {
            this.editText.setClearDrawableVisible(false);
        }
    }

    final CleanableEditText editText;
}
