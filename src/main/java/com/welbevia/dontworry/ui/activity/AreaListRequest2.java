/*
 * Volley string request for the child areas of one region, posting the login key and the parent
 * area_id.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

class AreaListRequest2 extends StringRequest {
    private final String areaId;
    final CityService_MyAddresEditActivity activity;
    AreaListRequest2(CityService_MyAddresEditActivity activity, int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener, String areaId) {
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
