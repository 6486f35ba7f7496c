/*
 * After social authorization completes, requests the user's profile for the same platform from the
 * activity's shareAPI and lets the activity's shareListener receive it; the authorization data
 * itself is not used, and errors or cancellation are ignored.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SocialAuthFetchListener implements UMAuthListener {

    SocialAuthFetchListener(CityPersonalActivity context) {
        activity = context;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.shareAPI.getPlatformInfo(activity, platform, activity.shareListener);

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }

    final CityPersonalActivity activity;
}
