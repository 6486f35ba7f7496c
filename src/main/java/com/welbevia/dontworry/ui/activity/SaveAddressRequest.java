/*
 * Volley string request that saves an address, posting the login key, the address and region ids,
 * and the five form values as parameters.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class SaveAddressRequest extends StringRequest {
    private final String trueName;
    private final String areaInfo;
    private final String address;
    private final String telPhone;
    private final String mobPhone;
    final CityService_MyAddresEditActivity activity;

    SaveAddressRequest(CityService_MyAddresEditActivity activity, int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener, String trueName,
            String areaInfo, String address, String telPhone, String mobPhone) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.trueName = trueName;
        this.areaInfo = areaInfo;
        this.address = address;
        this.telPhone = telPhone;
        this.mobPhone = mobPhone;
    }

    @Override
    protected Map<String, String> getParams() {
        // The text values are fixed at construction, but addressId, areaId and cityId are read
        // from the activity only when Volley builds the body. Region changes made before that
        // moment are therefore sent.
        Map<String, String> params = new HashMap<>();
        params.put("key", ApplicationContext.getInstance().getLoginKey());
        params.put("address_id", activity.addressId);
        params.put("true_name", trueName);
        params.put("area_id", activity.areaId);
        // cityId and areaId come from the city and district spinner listeners, or from the loaded
        // address details.
        params.put("city_id", activity.cityId);
        params.put("area_info", areaInfo);
        params.put("address", address);
        params.put("tel_phone", telPhone);
        params.put("mob_phone", mobPhone);
        return params;
    }
}
