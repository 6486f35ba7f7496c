/*
 * Handles a tap on a row of the address list. When the screen was opened with an address flag set,
 * the tapped address is handed back to the caller and the list closes.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welbevia.app.lib.bean.shopnc.AddressList;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final CityService_MyAddresListActivity activity;

    AddressItemClickListener(CityService_MyAddresListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        AddressList addressList = (AddressList) parent.getAdapter().getItem(position);

        if (addressList != null) {
            // The flag counts as set unless it is null, empty, the text "null" or "0". For
            // example, "1" returns the address, while "0" makes the tap do nothing.
            if (activity.addressFlag != null && !activity.addressFlag.equals("") && !activity.addressFlag.equals("null") && !activity.addressFlag.equals("0")) {
                Intent intent = new Intent(activity, CityService_SendOrderActivity.class);
                intent.putExtra("address_id", addressList.getAddress_id());
                intent.putExtra("city_id", addressList.getCity_id() == null?"":addressList.getCity_id());
                intent.putExtra("area_id", addressList.getArea_id() == null ? "" : addressList.getArea_id());
                intent.putExtra("addressInFo", addressList.getArea_info() == null ? "" : addressList.getArea_info());
                intent.putExtra("address", addressList.getAddress() == null?"":addressList.getAddress());
                intent.putExtra("tureName", addressList.getTrue_name() == null ? "" : addressList.getTrue_name());
                intent.putExtra("mobPhone", addressList.getMob_phone() == null ? "" : addressList.getMob_phone());
                // Result code 2 carries the extras back. Every extra except address_id has null
                // replaced by an empty string, so the receiver gets text for those keys.
                activity.setResult(2, intent);
                activity.finish();
            }

        }

    }
}
