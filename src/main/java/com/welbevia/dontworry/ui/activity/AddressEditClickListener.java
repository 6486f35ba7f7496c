/*
 * Dialog-button handler that opens CityService_MyAddresEditActivity for the captured address,
 * passing its id as the "address_id" extra. It starts that activity for a result with request code
 * 3, so the owning activity receives the outcome under that code.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welbevia.app.lib.bean.shopnc.AddressList;

class AddressEditClickListener implements DialogInterface.OnClickListener
{

    AddressEditClickListener(AddressItemLongClickListener addressitemlongclicklistener, AddressList addresslist)
    {
        this.owner = addressitemlongclicklistener;
        list = addresslist;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(owner.activity, CityService_MyAddresEditActivity.class);
        intent.putExtra("address_id", list.getAddress_id());
        owner.activity.startActivityForResult(intent, 3);
    }

    private final AddressList list;
    final AddressItemLongClickListener owner;
}
