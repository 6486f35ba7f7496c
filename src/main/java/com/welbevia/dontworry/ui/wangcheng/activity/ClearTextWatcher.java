/*
 * Clears CityRegActivity's error text on every edit of the watched field, so an earlier error
 * message disappears as soon as the user types; the before and after hooks do nothing.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {

    ClearTextWatcher(CityRegActivity context) {
        activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.errorText.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final CityRegActivity activity;
}
