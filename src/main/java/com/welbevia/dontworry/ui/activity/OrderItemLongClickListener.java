/*
 * On a long press of an order row, shows a confirmation dialog. Its positive button hands the
 * AdapterView and position to OrderDeleteConfirmListener, and its negative button uses
 * OrderDeleteCancelListener.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class OrderItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyOrderActivity activity;

    OrderItemLongClickListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position,
                                   long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否删除?");
        // 添加AlertDialog.Builder对象的setPositiveButton()方法
        builder.setPositiveButton("确定", new OrderDeleteConfirmListener(this, parent, position));

        builder.setNegativeButton("取消", new OrderDeleteCancelListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
