/*
 * Handles the server reply to binding a phone number. It copies the returned AppUser into a new
 * Ini, saves it through PreferencesManager and makes ApplicationContext reload it. It then closes
 * the bind screen with result code 11. A failure only shows a toast (绑定失败) and leaves the screen
 * open.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;

class BindPhoneResponse
implements RemoteResponse {
    final CityService_BindPhoneActivity activity;

    BindPhoneResponse(CityService_BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<?> response) {
        Ini ini;
        AppUser user;
        if (response != null) {
            user = (AppUser)response.getData();
            if (user != null) {
                // Each AppUser getter is paired with the Ini setter written here, even where the
                // names differ. For example, getUserName goes into setToken and getCellphone into
                // setRegion.
                ini = new Ini();
                ini.setNotify(true);
                ini.setToken(user.getUserName());
                ini.setRegion(user.getCellphone());
                ini.setSessionId(user.getSignature());
                ini.setUsername(user.getGender());
                ini.setPageSize(user.getId());
                ini.setEmail(user.getCity());
                // The three nickname fields are copied only when they are not null, so a missing
                // one leaves that Ini field untouched.
                if (user.getNickName() != null) {
                    ini.setNickname(user.getNickName());
                }
                if (user.getQqNickName() != null) {
                    ini.setAddress(user.getQqNickName());
                }
                if (user.getWeixinNickName() != null) {
                    ini.setZipCode(user.getWeixinNickName());
                }
                PreferencesManager.saveConfigure(ini);
                ApplicationContext.getInstance().reloadConfigure();
            }

        }
        // The result code is set and the screen finished even when the response or its user data
        // is null. The caller therefore gets code 11 whether or not anything was saved.
        this.activity.setResult(11);
        this.activity.finish();
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("绑定失败");
    }
}
