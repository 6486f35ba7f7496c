/*
 * Handles a completed authorization by requesting the user's platform information through the
 * activity's shareApi, with activity.weixinAuthListener as the callback. The data returned by the
 * authorization itself is not used.
 */
package com.welbevia.dontworry.ui.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {

    final CityService_MyInfoActivity activity;

    ShareAuthListener(CityService_MyInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, int action,
            Map<String, String> data) {
        activity.shareApi.getPlatformInfo(activity, platform, activity.weixinAuthListener);

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

    }

}
