/*
 * Reports the result of a password reset started from the Regist screen. Success shows a toast and
 * closes the screen. Failure shows a toast with the server message, logs it under the
 * "userRegister" tag and leaves the screen open.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class ResetPwdResponse
implements RemoteResponse {
    final Regist registActivity;

    ResetPwdResponse(Regist registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    public void onResponse(Response<?> response) {
        MessageUtils.showShortToast("\u91cd\u7f6e\u5bc6\u7801\u6210\u529f");
        this.registActivity.finish();
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("\u91cd\u7f6e\u5bc6\u7801\u5931\u8d25\uff1a" + response.getMessage());
        MessageUtils.logError("userRegister", "\u91cd\u7f6e\u5bc6\u7801\u5931\u8d25\uff1a" + response.getMessage());
    }
}
