/*
 * Handles the server reply to a phone-binding request from CityService_BindPhoneActivity. On
 * success it copies the returned AppUser into a new Ini, saves that with PreferencesManager, makes
 * ApplicationContext reload the stored configuration, then closes the activity with result code
 * 11. A null response or null data skips the save but still closes the activity, while a failure
 * only shows a toast and leaves the activity open.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.activity.CityService_BindPhoneActivity;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.AppUser;

class AppUserSaveResponse implements RemoteResponse {

    AppUserSaveResponse(CityService_BindPhoneActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Response<?> response) {
        if (response != null) {
            AppUser user = (AppUser) response.getData();
            if (user != null) {
                // Ini slots are reused for other fields: token holds the user name, region the
                // cellphone, sessionId the signature, username the gender, pageSize the id and
                // email the city, so readers of the saved configuration must look in these same
                // slots.
                Ini ini = new Ini();
                ini.setNotify(true);
                ini.setToken(user.getUserName());
                ini.setRegion(user.getCellphone());// 手机号
                ini.setSessionId(user.getSignature());// 签名
                ini.setUsername(user.getGender());// 性别
                ini.setPageSize(user.getId()); // id
                ini.setEmail(user.getCity()); // 城市
                if (user.getNickName() != null) {
                    ini.setNickname(user.getNickName()); // 昵称
                }
                if (user.getQqNickName() != null) {
                    ini.setAddress(user.getQqNickName());// QQ绑定昵称
                }
                if (user.getWeixinNickName() != null) {
                    ini.setZipCode(user.getWeixinNickName());
                }
                if (user.getHeadPortraitUrl() != null) {
                    ini.setLastLogin(user.getHeadPortraitUrl());// 个人头像
                }
                PreferencesManager.saveConfigure(ini);
                ApplicationContext.getInstance().reloadConfigure();
            }
        }
        activity.setResult(11);
        activity.finish();
    }

    @Override
    public void onFailure(Response<?> response) {
        MessageUtils.showShortToast("绑定失败");
    }

    final CityService_BindPhoneActivity activity;
}
