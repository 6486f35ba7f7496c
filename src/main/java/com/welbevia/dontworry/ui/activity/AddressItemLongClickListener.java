/*
 * Opens a choice dialog when a row of the address list is long-pressed, offering edit, cancel and
 * delete actions for that row's address.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.AddressList;

class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CityService_MyAddresListActivity activity;

    AddressItemLongClickListener(CityService_MyAddresListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {

        // A row whose adapter item is null gets no dialog, though the press is still consumed.
        final AddressList addressList = (AddressList) parent.getAdapter().getItem(position);

        if (addressList!= null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("功能选择").setMessage("您确定操作的功能？");
            // The edit and delete handlers receive both this listener and the pressed address, so
            // they act on the row that was long-pressed. Cancel gets only this listener.
            DialogInterface.OnClickListener okListener = new AddressEditClickListener(this, addressList);
            final DialogInterface.OnClickListener cancleListener = new AddressCancelClickListener(this);
            DialogInterface.OnClickListener neutralListener = new AddressDeleteClickListener(this, addressList);
            builder.setPositiveButton("编辑", okListener);
            builder.setNegativeButton("取消", cancleListener);
            builder.setNeutralButton("删除", neutralListener)
                    .create()
                    .show();
        }

        // Returning true consumes the long press, so AddressItemClickListener does not also fire
        // when the finger lifts.
        return true;
    }
}
