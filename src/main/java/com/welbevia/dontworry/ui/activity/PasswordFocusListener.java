/*
 * When the password field of a Regist activity loses focus, copies its text into activity.password
 * and shows a toast if StringUtil.validatePassword rejects it.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.util.StringUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final Regist activity;

    PasswordFocusListener(Regist modifyPasswordActivity) {
        activity = modifyPasswordActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.password = activity.passwordInput.getText().toString();
            // The toast gives the rule as letters and digits combined, 6 to 14 characters;
            // StringUtil performs the actual check.
            if (!StringUtil.validatePassword(activity.password)) {
                MessageUtils.showShortToast("密码不合法(字母与数字组合6-14字符)");
            }
        }
    }
}
