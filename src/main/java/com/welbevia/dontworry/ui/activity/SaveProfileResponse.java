/*
 * Completes a profile save. On an ok status it writes a fresh configuration built from the
 * constructor strings, the address text, and any bound accounts or cached avatar path kept on the
 * activity, then reloads it and closes the screen. On failure it shows the server message and
 * closes as well.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class SaveProfileResponse implements RemoteResponse {
    private final String userName;
    private final String userKey;
    private final String userNick;
    final CityService_MyInfoActivity activity;

    SaveProfileResponse(CityService_MyInfoActivity activity, String userName, String userKey, String userNick) {

        this.activity = activity;
        this.userName = userName;
        this.userKey = userKey;
        this.userNick = userNick;
    }

    @Override
    public void onResponse(Response<?> result) {
        // A response that reaches onResponse with any status other than ok does nothing and leaves
        // the screen open.
        if (result.getStatus() == Response.Status.ok) {
            Ini ini = new Ini();
            ini.setUsername(userName);
            ini.setNickname(userKey);
            ini.setSessionId(userNick);

            ini.setNotify(true);

            ini.setEmail(activity.addrText.getText().toString());

            // Account fields are written only when both the nickname and the id are set, for
            // example by BindFirstAccountResponse or BindSecondAccountResponse.
            if (activity.qqNickName!=null&&activity.qqUserId!=null) {
                ini.setAddress(activity.qqNickName);
                ini.setWebsite(activity.qqUserId);
            }
            if (activity.weixinUserId!=null&&activity.weixinNickName!=null) {
                ini.setZipCode(activity.weixinNickName);
                ini.setCompany(activity.weixinUserId);
            }
            // AvatarUploadListener sets cachedValue after an avatar save, so the avatar path
            // survives this rewrite of the configuration.
            if (activity.cachedValue!=null) {
                ini.setRemark(activity.cachedValue);
                ini.setLastLogin("");
            }

            PreferencesManager.saveConfigure(ini);
            ApplicationContext.getInstance().reloadConfigure();
            MessageUtils.showShortToast("保存成功");
            activity.finish();
        }

    }

    @Override
    public void onFailure(Response<?> result) {
        MessageUtils.showShortToast("保存失败" + result.getMessage());
        activity.finish();
    }
}
