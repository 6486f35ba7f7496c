/*
 * Callback for a registration request from the Regist activity: success shows a toast and closes
 * the activity, and failure shows and logs the server message while the form stays open.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

/**
 * 处理注册请求的回复
 */
class RegisterResponseHandler implements RemoteResponse {

    final Regist activity;

    RegisterResponseHandler(Regist regist) {
        activity = regist;
    }

    @Override
    public void onResponse(Response<?> response) {
        MessageUtils.showShortToast("注册成功");
        activity.finish();
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("注册失败：" + response.getMessage());

        MessageUtils.logError("userRegister", "注册失败：" + response.getMessage());
    }

}
