package com.welbevia.dontworry.ui.activity;

import android.content.DialogInterface;

class AddressItemLongClickListener$2 implements DialogInterface.OnClickListener
{

    AddressItemLongClickListener$2(AddressItemLongClickListener addressitemlongclicklistener)
    {
        owner = addressitemlongclicklistener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final AddressItemLongClickListener owner;
}
