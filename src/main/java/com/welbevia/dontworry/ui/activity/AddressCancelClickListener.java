/*
 * Negative-button handler for the dialog shown on an address long-press; it does nothing, so
 * clicking only closes the dialog.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class AddressCancelClickListener implements DialogInterface.OnClickListener
{

    AddressCancelClickListener(AddressItemLongClickListener addressitemlongclicklistener)
    {
        owner = addressitemlongclicklistener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final AddressItemLongClickListener owner;
}
