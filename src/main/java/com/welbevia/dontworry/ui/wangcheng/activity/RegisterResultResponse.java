/*
 * Completes registration for CityRegActivity. Success toasts, dismisses the activity's progress
 * dialog and finishes with result code 11, returning the username and password as "user" and "psd"
 * extras; failure toasts with the server message and dismisses the dialog but keeps the activity
 * open.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.content.Intent;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class RegisterResultResponse implements RemoteResponse {
    RegisterResultResponse(CityRegActivity context, String u, String p) {
        activity = context;
        username = u;
        password = p;
    }

    @Override
    public void onResponse(Response<?> response) {
        MessageUtils.showShortToast("注册成功");
        activity.progressDialog.dismiss();
        // This Intent is only passed to setResult, so the caller reads the credentials from it in
        // its result callback; CityLoginActivity is not started here.
        Intent i = new Intent(activity, CityLoginActivity.class);
        i.putExtra("user", username);
        i.putExtra("psd", password);
        activity.setResult(11, i);
        activity.finish();
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("注册失败" + response.getMessage());
        activity.progressDialog.dismiss();

    }

    final CityRegActivity activity;
    private final String username;
    private final String password;
}
