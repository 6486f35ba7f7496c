/*
 * Volley success callback for one image upload in SendShareActivity. It shares the sendIndex
 * counter and the uploadFailed flag with SendShareErrorListener. When the last of imagePaths has
 * answered, it dismisses the dialog and, unless any upload failed, opens SendOkShareActivity with
 * imgData.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;

import com.android.volley.Response;

class SendShareSuccessListener
implements Response.Listener {
    final SendShareActivity activity;

    SendShareSuccessListener(SendShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleSendSuccess((String)response);
    }
    public void handleSendSuccess(String response) {
        System.out.println("1731 ======== 发送成功");
        this.activity.sendIndex = 1 + this.activity.sendIndex;
        // The batch ends on equality. With three paths, the third reply of either kind ends it, so
        // sendIndex must start at 0.
        if (this.activity.sendIndex == this.activity.imagePaths.size()) {
            this.activity.progressDialog.dismiss();
            // A single earlier error is enough to post message 17 instead of moving on.
            if (this.activity.uploadFailed) {
                this.activity.handler.sendEmptyMessage(17);
                return;
            }
            Intent intent = new Intent(this.activity, SendOkShareActivity.class);
            intent.putExtra("imgdata", this.activity.imgData);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
