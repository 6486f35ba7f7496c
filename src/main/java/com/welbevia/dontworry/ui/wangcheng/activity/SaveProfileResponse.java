/*
 * Handles the reply to saving the profile edited in CityPersonalActivity. An ok status copies the
 * activity's gender, nickname and signature into a new Ini, saves and reloads the configuration,
 * toasts and finishes; any other status reaching onResponse does nothing. A failure toasts with
 * the server message and also finishes the activity.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;

class SaveProfileResponse implements RemoteResponse {

    SaveProfileResponse(CityPersonalActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Response<?> response) {
        if (response.getStatus() == Response.Status.ok) {
            Ini ini = new Ini();
            // Same slots as the phone-binding save: gender goes into username and signature into
            // sessionId.
            ini.setUsername(activity.gender);
            ini.setNickname(activity.nickname);
            ini.setSessionId(activity.signature);
            ini.setNotify(true);
            PreferencesManager.saveConfigure(ini);
            ApplicationContext.getInstance().reloadConfigure();
            MessageUtils.showShortToast("保存成功");
            activity.finish();
        }
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("保存失败" + response.getMessage());
        activity.finish();
    }

    final CityPersonalActivity activity;
}
