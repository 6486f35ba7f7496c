/*
 * Dialog-button handler that asks the owning listener's activity to delete the address whose id
 * was captured when the dialog was built. The button index is ignored.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

import com.welbevia.app.lib.bean.shopnc.AddressList;

class AddressDeleteClickListener implements DialogInterface.OnClickListener
{

    AddressDeleteClickListener(AddressItemLongClickListener addressitemlongclicklistener, AddressList addresslist)
    {
        owner = addressitemlongclicklistener;
        list = addresslist;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        owner.activity.deleteAddress(list.getAddress_id());
    }

    private final AddressList list;
    final AddressItemLongClickListener owner;
}
