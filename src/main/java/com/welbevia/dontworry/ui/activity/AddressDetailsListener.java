/*
 * Fills the address edit screen from the server's reply to an address-details request. The raw
 * string is wrapped in a ShopNcBean, and its datas JSON is opened for the address_info entry. That
 * entry is parsed into AddressDetails, whose fields are copied into the activity's id fields and
 * text inputs.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.AddressDetails;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDetailsListener implements Response.Listener {
    final CityService_MyAddresEditActivity activity;

    AddressDetailsListener(CityService_MyAddresEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleAddressDetails((String) o);
    }

    public void handleAddressDetails(String response) {
        String string;


        if (response != null) {
            ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);
            if (shopNcBean != null) {

                try {
                    // getString throws JSONException when address_info is missing. The catch below
                    // only logs it, leaving the form unchanged.
                    string = new JSONObject(shopNcBean.getDatas()).getString("address_info");
                    AddressDetails addressDetails = AddressDetails.newInstanceDetails(string);
                    if (addressDetails != null) {

                        // Null fields become empty strings, so the ids that SaveAddressRequest
                        // later sends are not null when they come from this path.
                        activity.cityId = addressDetails.getCity_id()==null?"":addressDetails.getCity_id();
                        activity.areaId = addressDetails.getArea_id()==null?"":addressDetails.getArea_id();

                        activity.nameInput.setText(addressDetails.getTrue_name()==null?"":addressDetails.getTrue_name());
                        activity.addressInfoView.setText(addressDetails.getArea_info()==null?"":addressDetails.getArea_info());
                        activity.mobilePhoneInput.setText(addressDetails.getMob_phone()==null?"":addressDetails.getMob_phone());
                        activity.telPhoneInput.setText(addressDetails.getTel_phone()==null?"":addressDetails.getTel_phone());
                        activity.streetInput.setText(addressDetails.getAddress()==null?"":addressDetails.getAddress());

                    }

                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
