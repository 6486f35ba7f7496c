/*
 * Holds the username and password from CityRegActivity while one request is pending; on success it
 * hands them back to the activity's register method to continue, and on failure it shows a toast
 * saying the user already exists.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class RegisterResponse implements RemoteResponse {

    RegisterResponse(CityRegActivity context, String u, String p) {
        activity = context;
        username = u;
        password = p;
    }

    @Override
    public void onResponse(Response<?> response) {
        activity.register(username, password);

    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("用户已存在");
    }

    final CityRegActivity activity;
    private final String username;
    private final String password;
}
