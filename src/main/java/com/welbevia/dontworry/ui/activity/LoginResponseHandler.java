/*
 * Callback for a login request made from LoginActivity. On success it dismisses the progress
 * dialog and copies values from the LoginInfo given at construction into the app's Ini
 * configuration. It then saves that configuration and finishes the activity with RESULT_OK and the
 * user name as an extra. On failure it logs the whole response as JSON, dismisses the dialog and
 * shows the server message.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.LoginInfo;
import com.google.gson.Gson;

/**
 * 处理Login请求的回复
 */
class LoginResponseHandler implements RemoteResponse {

    final LoginActivity activity;
    final private LoginInfo loginInfo;
    final private String userName;

    LoginResponseHandler(LoginActivity loginActivity, LoginInfo loginInfo, String userName) {
        activity = loginActivity;
        this.loginInfo = loginInfo;
        this.userName = userName;
    }

    @Override
    public void onResponse(Response<?> response) {
        // Both outcomes dismiss activity.progressDialog, so the dialog must exist before the
        // request is sent.
        activity.progressDialog.dismiss();
        MessageUtils.showShortToast("登录成功");
        Ini ini = ApplicationContext.getInstance().getConfigure();
        ini.setEnabled(loginInfo.isRequireAppUser());
        // The token comes from the LoginInfo built for the request, not from the response.
        ini.setToken(loginInfo.getUsername());
        PreferencesManager.saveConfigure(ini);

        Intent intent = new Intent();
        // The user name returned under the key "UserName" is the one passed at construction.
        intent.putExtra("UserName", userName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.logError("ommunication: HTTP ",
                "===============>>>>onFailure " + new Gson().toJson(response));
        activity.progressDialog.dismiss();
        MessageUtils.showShortToast("登录失败：" + response.getMessage());
        MessageUtils.logError("userRegister", "登录失败：" + response.getMessage());
    }

}
