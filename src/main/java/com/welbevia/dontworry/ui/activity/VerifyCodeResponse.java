/*
 * Handles the check of a typed verification code. An ok status opens registration for the phone
 * number the code was sent to. Any other status, or a failure, shows a toast instead. The progress
 * dialog is dismissed on every path.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class VerifyCodeResponse
implements RemoteResponse {
    final VerificationPhoneNum activity;
    private final String phone;

    VerifyCodeResponse(VerificationPhoneNum activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(Response<?> response) {
        this.activity.progressDialog.dismiss();
        if (response.getStatus() == Response.Status.ok) {
            this.activity.openRegist(this.phone);
            return;
        }
        MessageUtils.showShortToast("验证码有误");
    }

    @Override
    public void onFailure(Response<?> response) {
        // On failure the server message is shown after an "ERRO: " prefix, and here the dialog is
        // dismissed after the toast rather than before.
        MessageUtils.showShortToast("ERRO: " + response.getMessage());
        this.activity.progressDialog.dismiss();
    }
}
