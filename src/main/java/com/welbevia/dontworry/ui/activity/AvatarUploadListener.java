/*
 * Finishes an avatar save. It records the cached upload file path on the activity and in the
 * stored configuration, reloads that configuration, and shows the new bitmap in the avatar view.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.Ini;
import com.welbevia.dontworry.net.PreferencesManager;
import com.welbevia.dontworry.util.MessageUtils;

class AvatarUploadListener implements Response.Listener {
    private final Bitmap avatar;
    final CityService_MyInfoActivity activity;

    AvatarUploadListener(CityService_MyInfoActivity activity, Bitmap avatar) {
        this.activity = activity;
        this.avatar = avatar;
    }

    @Override
    public void onResponse(Object response) {
        handleAvatarSaved((String) response);
    }

    public void handleAvatarSaved(String response) {
        // SaveProfileResponse copies cachedValue into the configuration again when the whole
        // profile is saved.
        activity.cachedValue = AppPaths.getCacheDirectory() + "/uploadFileName.jpg";
        activity.progressDialog.dismiss();
        activity.progressDialog.setMessage("保存中");
        Ini ini = new Ini();
        ini.setRemark(activity.cachedValue);
        ini.setLastLogin("");

        ini.setNotify(true);


        // Saving before reloadConfigure lets the application context pick up the new remark path.
        PreferencesManager.saveConfigure(ini);
        ApplicationContext.getInstance().reloadConfigure();



        MessageUtils.showShortToast("头像保存成功");


        activity.avatarImage.setImageBitmap(avatar);

    }
}
