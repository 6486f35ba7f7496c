/*
 * Same flow as BindOtherScreenNameResponse but targets qqText: on success it toasts and displays
 * the "screen_name" entry of the constructor's map, on failure it only toasts.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

import java.util.Map;

class BindScreenNameResponse implements RemoteResponse {
    BindScreenNameResponse(CityPersonalActivity context, Map data) {
        activity = context;
        userInfo = data;
    }

    @Override
    public void onResponse(Response<?> response) {
        MessageUtils.showShortToast("绑定成功");
        // The cast requires that map entry to be a CharSequence or null.
        activity.qqText.setText((CharSequence) userInfo.get("screen_name"));
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("绑定失败");

    }

    final CityPersonalActivity activity;
    private final Map userInfo;
}
