/*
 * Watches the phone-number field of RegisterPhoneActivity and copies one fact onto that activity's
 * phoneButton: the button is selected while the field holds any text.
 */
package com.galdara.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher{

    private CharSequence text;
    final RegisterPhoneActivity activity;

    PhoneTextWatcher(RegisterPhoneActivity activity) {
        this.activity = activity;

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        text = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so deleting the last character deselects the button at once;
        // whitespace alone still counts as content, unlike the trimmed value getphone reads.
        if (s.length() > 0)

            activity.phoneButton.setSelected(true);
        else

            activity.phoneButton.setSelected(false);

    }


    @Override
    public void afterTextChanged(Editable s) {


    }
}
