/*
 * UMShareListener for SendOkShareActivity that reports each share outcome with a short toast. On
 * success it also logs the platform under the "plat" tag.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ShareListener
implements UMShareListener {
    final SendOkShareActivity activity;

    ShareListener(SendOkShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {//分享成功的回调
        Log.d("plat","platform"+platform);
        Toast.makeText(this.activity,"分享成功", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {//分享失败的回调
        Toast.makeText(this.activity,"分享失败",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCancel(SHARE_MEDIA platform) {//分享取消的回调
        Toast.makeText(this.activity,"取消分享",Toast.LENGTH_SHORT).show();
    }
}
