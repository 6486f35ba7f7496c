/*
 * Receives the result of a social-platform authorization and hands the returned data to the
 * activity's weixin or QQ binding method. Other platforms, cancellations and errors are ignored.
 */
package com.welbevia.dontworry.ui.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthListener implements UMAuthListener {

    final CityService_MyInfoActivity activity;

    LoginAuthListener(CityService_MyInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, int action,
            Map<String, String> data) {
        // Each key of the returned map is printed to standard output before dispatch. Values are
        // not printed.
        for(Map.Entry entry:data.entrySet()){
            System.out.println("1014=======key = " + entry.getKey());
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            activity.bindWeixin(data);
        } else if (platform == SHARE_MEDIA.QQ) {
            activity.bindQQ(data);
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

    }

}
