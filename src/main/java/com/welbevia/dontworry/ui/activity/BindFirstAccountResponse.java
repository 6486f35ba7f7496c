/*
 * Handles the outcome of binding a QQ account. On success the screen name is shown, and the
 * nickname and openid are kept on the activity, where SaveProfileResponse later writes them into
 * the configuration. On failure only a toast appears.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Color;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

import java.util.Map;

class BindFirstAccountResponse implements RemoteResponse {
    private final Map bindInfo;
    final CityService_MyInfoActivity activity;

    BindFirstAccountResponse(CityService_MyInfoActivity activity, Map bindInfo) {
        this.activity = activity;
        this.bindInfo = bindInfo;
    }

    @Override
    public void onResponse(Response<?> result) {
        MessageUtils.showShortToast("绑定成功");
        activity.qqText.setText((CharSequence)bindInfo.get("screen_name"));
        activity.qqText.setTextColor(Color.BLACK);
        activity.qqNickName = (String)bindInfo.get("screen_name");
        activity.qqUserId = (String)bindInfo.get("openid");
    }

    @Override
    public void onFailure(Response<?> result) {
        MessageUtils.showShortToast("绑定失败");
    }
}
