/*
 * Interprets the server reply to a delete. A datas value of exactly "1" toasts success and reloads
 * the list. A JSON object with an error field has that error shown in a toast.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressListener implements Response.Listener {
    final CityService_MyAddresListActivity activity;
    DeleteAddressListener(CityService_MyAddresListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleDeleteResult((String) o);
    }

    public void handleDeleteResult(String response) {

        if (response != null) {
            ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);

            if (shopNcBean != null) {
                if (shopNcBean.getDatas().equals("1")) {
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    activity.loadAddressList();
                }

                try {
                    // For datas "1" this parse throws, because "1" is not a JSON object. The
                    // exception is logged, and the method returns after the success path has
                    // already run.
                    String string = new JSONObject(shopNcBean.getDatas()).getString("error");
                    if (string != null) {
                        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                    }

                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

}
