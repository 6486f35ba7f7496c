/*
 * Keeps the clear icon of a CleanableEditText in step with its text, acting only in onTextChanged.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While the field has focus the clear icon shows whenever there is text.
 */
class CleanTextWatcher implements TextWatcher {

    CleanTextWatcher(CleanableEditText cleanableEditText) {
        editText = cleanableEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the field is unfocused, text changes leave the icon as it was.
        if (editText.focused) {
            editText.setClearDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final CleanableEditText editText;
}
