/*
 * Volley string request that fetches one saved address, sending the login key and the address id
 * as form parameters.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class AddressDetailsRequest extends StringRequest {
    private final String addressId;
    final CityService_MyAddresEditActivity activity;
    AddressDetailsRequest(CityService_MyAddresEditActivity activity, int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener, String addressId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", ApplicationContext.getInstance().getLoginKey());
        params.put("address_id", addressId);
        return params;
    }
}
