/*
 * Handles the server reply to an address save. The raw string is parsed into a ShopNcBean. If its
 * datas text contains address_id, the save counts as done: a toast is shown and the activity
 * finishes with result code 2. Separately, datas is parsed as JSON, and an error field, when
 * present, is toasted.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSaveResponseListener implements Response.Listener {
    final CityService_MyAddresAddActivity activity;

    AddressSaveResponseListener(CityService_MyAddresAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResponse((String) response);
    }

    public void handleSaveResponse(String jsonData) {
        if (jsonData != null) {
            ShopNcBean ncBean = ShopNcBean.newInstanceList(jsonData);
            if (ncBean != null) {
                // This is a plain substring test on the datas text, not a JSON key lookup.
                if (ncBean.getDatas().contains("address_id")) {
                    Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, CityService_MyAddresListActivity.class);
                    activity.setResult(2, intent);
                    activity.finish();
                }
                // This runs after a successful save too, because the success branch does not
                // return.
                try {
                    JSONObject jsData = new JSONObject(ncBean.getDatas());
                    // getString throws JSONException when there is no error key; the catch only
                    // prints the trace, so a reply without an error field shows no error toast.
                    String errMsg = jsData.getString("error");
                    if (errMsg != null)
                        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
