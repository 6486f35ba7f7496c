/*
 * Receives completed social authorizations for CityPersonalActivity, prints each key of the
 * returned map, then passes the data to bindWeixinAccount for WEIXIN or bindQqAccount for QQ; any
 * other platform, an error or a cancellation leads to no binding.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SocialLoginListener implements UMAuthListener {

    SocialLoginListener(CityPersonalActivity context) {
        activity = context;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Only the keys are printed; the values carry access tokens
        for (Map.Entry<String, String> entry : data.entrySet()) {
            System.out.println("1014=======key = " + entry.getKey());
        }

        // SHARE_MEDIA is an enum, so comparing by identity is enough to pick the platform.
        if (platform == SHARE_MEDIA.WEIXIN) {
            activity.bindWeixinAccount(data);
        } else if (platform == SHARE_MEDIA.QQ) {
            activity.bindQqAccount(data);
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }

    final CityPersonalActivity activity;
}
