/*
 * When the confirm-password field loses focus, reads both password inputs of a Regist activity
 * into its fields and shows a toast if they differ.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.util.MessageUtils;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {

    final Regist activity;

    ConfirmPasswordFocusListener(Regist modifyPasswordActivity) {
        activity = modifyPasswordActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            activity.password = activity.passwordInput.getText().toString();
            activity.confirmPassword = activity.confirmPasswordInput.getText().toString();
            // Concatenating with "" makes sure equals is called on a non-null string.
            if (!(activity.password + "").equals(activity.confirmPassword)) {
                MessageUtils.showShortToast("两次输入的密码不相同");
            }
        }
    }
}
