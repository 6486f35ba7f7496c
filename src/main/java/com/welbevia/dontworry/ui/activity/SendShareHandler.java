/*
 * Carries out SendShareActivity's UI steps according to the message code. Code 19 creates and
 * shows the sending dialog, 17 and 18 show the failure and success toasts, and 20 dismisses the
 * dialog and opens SendOkShareActivity with imgData before finishing. Other codes are ignored.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendShareHandler
extends Handler {
    final SendShareActivity activity;

    SendShareHandler(SendShareActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void handleMessage(Message message) {
        switch (message.what) {
            case 20:
                // Code 20 dismisses the dialog created by code 19, so 19 must be handled before
                // it.
                this.activity.progressDialog.dismiss();
                Intent intent = new Intent(this.activity, SendOkShareActivity.class);
                intent.putExtra("imgdata", this.activity.imgData);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;

            case 18:
                Toast.makeText(this.activity, "分享成功", 2000).show();
                break;

            case 17:
                Toast.makeText(this.activity, "上传失败,网络错误", 2000).show();
                break;

            case 19:
                // Each code 19 replaces the field with a new dialog, so later dismiss calls act on
                // the most recent one.
                this.activity.progressDialog = new ProgressDialog(this.activity);
                this.activity.progressDialog.setMessage("发送中...");
                this.activity.progressDialog.show();
                break;
        }
    }
}
