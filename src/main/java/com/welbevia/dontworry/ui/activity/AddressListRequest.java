package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.dontworry.ApplicationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the member's addresses. The login key goes in the form body, so method must be POST or
 * PUT.
 */
class AddressListRequest extends StringRequest {
    final CityService_MyAddresListActivity activity;

    AddressListRequest(CityService_MyAddresListActivity activity, int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", ApplicationContext.getInstance().getLoginKey());
        return params;
    }
}
