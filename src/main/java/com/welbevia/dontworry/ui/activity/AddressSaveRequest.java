/*
 * Volley string request that posts a new address as form fields. The contact and address text are
 * fixed when the request is built, but the area and city ids are read from the activity only when
 * Volley asks for the body. So whatever the district and city spinners last selected is what gets
 * sent.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class AddressSaveRequest extends StringRequest {
    final CityService_MyAddresAddActivity activity;
    private final String trueName;
    private final String areaInfo;
    private final String address;
    private final String telPhone;
    private final String mobPhone;

    AddressSaveRequest(CityService_MyAddresAddActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String trueName, String areaInfo, String address, String telPhone, String mobPhone) {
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
        Map<String, String> params = new HashMap<String, String>();
        // The login key is fetched from the app-wide singleton at send time, not when the request
        // is built.
        params.put("key", ApplicationContext.getInstance().getLoginKey());

        params.put("true_name", trueName);
        // areaId is set by the district spinner and cityId by the city spinner; until those fire,
        // these are whatever values the activity already holds.
        params.put("area_id", this.activity.areaId);
        params.put("city_id", this.activity.cityId);
        params.put("area_info", areaInfo);
        params.put("address", address);
        params.put("tel_phone", telPhone);
        params.put("mob_phone", mobPhone);
        return params;
    }
}
