/*
 * When the user name field of a Regist activity loses focus, copies its text into
 * activity.userName and shows a toast if StringUtil.validateUserName rejects it; the toast gives
 * the rule as 5 to 30 characters.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.util.StringUtil;

class UsernameFocusListener implements View.OnFocusChangeListener {

    final Regist activity;

    UsernameFocusListener(Regist modifyPasswordActivity) {
        activity = modifyPasswordActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.userName = activity.userNameInput.getText().toString();
            if (!StringUtil.validateUserName(activity.userName)) {
                MessageUtils.showShortToast("输入的用户名不合法(5-30个字符)");
            }
        }
    }
}
