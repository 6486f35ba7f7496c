/*
 * Refreshes the address list screen from the server reply. The datas JSON's address_list entry is
 * parsed into AddressList items, which are handed to the activity's adapter, and then the view is
 * told to redraw.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.AddressList;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListListener implements Response.Listener {
    final CityService_MyAddresListActivity activity;
    AddressListListener(CityService_MyAddresListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleAddressList((String) o);
    }

    public void handleAddressList(String response) {
        ArrayList<AddressList> addresses;

        if (response != null) {
            ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);
            if (shopNcBean != null) {

                try {
                    // A null response, a null bean or a missing address_list entry leaves the
                    // adapter's previous items in place. A JSON failure is only logged.
                    String string = new JSONObject(shopNcBean.getDatas()).getString("address_list");

                    addresses = AddressList.newInstanceList(string);

                    activity.adapter.setAddresses(addresses);

                    activity.adapter.notifyDataSetChanged();

                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
