/*
 * Volley error callback for one image upload in SendShareActivity. It counts the upload as
 * answered and marks the batch as failed. Once the answered count equals the number of image
 * paths, it dismisses the dialog and posts message 17 for the failure toast.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendShareErrorListener
implements Response.ErrorListener {
    final SendShareActivity activity;

    SendShareErrorListener(SendShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("1731 ======== 发送失败");
        this.activity.sendIndex = 1 + this.activity.sendIndex;
        this.activity.uploadFailed = true;
        if (this.activity.sendIndex == this.activity.imagePaths.size()) {
            this.activity.progressDialog.dismiss();
            this.activity.handler.sendEmptyMessage(17);
        }
    }
}
