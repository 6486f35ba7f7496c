/*
 * Handles a login reply for CityRegActivity by showing a success toast whenever the success
 * callback runs, whatever the reply holds and even for a null response.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class LoginResponse implements RemoteResponse {
    LoginResponse(CityRegActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Response<?> response) {
        if (response != null) {
            response.getData();
        }
        MessageUtils.showShortToast("登录成功");
    }

    @Override
    public void onFailure(Response<?> response) {

    }

    final CityRegActivity activity;
}
