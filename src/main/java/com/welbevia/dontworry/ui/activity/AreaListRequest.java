/*
 * Volley string request that asks the server for the child areas of one area id, sending the login
 * key and that id as form parameters. The reply goes to whatever listener the caller passes in.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class AreaListRequest extends StringRequest {
    final CityService_MyAddresAddActivity activity;
    private final String areaId;

    AreaListRequest(CityService_MyAddresAddActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String areaId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.areaId = areaId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", ApplicationContext.getInstance().getLoginKey());
        params.put("area_id", areaId);
        return params;
    }
}
