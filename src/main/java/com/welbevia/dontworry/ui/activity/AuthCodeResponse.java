/*
 * Handles the reply to a request for an SMS verification code started from VerificationPhoneNum.
 * On an ok status with a usable message, it stores the code and the phone number on the activity;
 * otherwise it shows a toast. Both callbacks dismiss the progress dialog before doing anything
 * else.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class AuthCodeResponse
implements RemoteResponse {
    final VerificationPhoneNum activity;
    private final String phone;

    AuthCodeResponse(VerificationPhoneNum activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(Response<?> response) {
        this.activity.progressDialog.dismiss();
        MessageUtils.logDebug("getAuthCode", String.valueOf(response.getData() == Response.Status.ok));
        if (response.getStatus() == Response.Status.ok) {
            String mess = response.getMessage();
            MessageUtils.logDebug("getAuthCode", "auth code received");
            // Only a message of four or more characters is taken as the code. A shorter one is
            // shown to the user with the server-error prefix (服务器异常) followed by the text.
            if (String.valueOf(mess).length() > 3) {
                // verificationCode and pendingPhone are set as a pair, so both refer to the same
                // request.
                this.activity.verificationCode = response.getMessage();
                this.activity.pendingPhone = this.phone;
                return;
            }
            MessageUtils.showShortToast("服务器异常 " + mess);
            return;
        }
        MessageUtils.showShortToast("验证码有误");
    }

    @Override
    public void onFailure(Response<?> response) {
        this.activity.progressDialog.dismiss();
        MessageUtils.logError("VerificationPhoneNum", "验证码获取失败: " + response.getMessage());
    }
}
