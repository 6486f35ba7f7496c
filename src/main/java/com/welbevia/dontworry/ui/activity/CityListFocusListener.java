/*
 * Hides the soft keyboard of a CityListActivity whenever the view it watches loses focus.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CityListFocusListener implements View.OnFocusChangeListener {

    final CityListActivity activity;

    CityListFocusListener(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus triggers hiding; gaining focus leaves the keyboard as it is.
        if(!hasFocus) {
            //得到InputMethodManager的实例
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 requests a hide with no special conditions.
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
