/*
 * Turns the server reply to an address save into user feedback and, on success, closes the edit
 * screen. The saved test and the error lookup both read the bean's datas text. The later try block
 * decides which message, if any, is shown.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressListener implements Response.Listener {
    final CityService_MyAddresEditActivity activity;

    SaveAddressListener(CityService_MyAddresEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleSaveResult((String) o);
    }

    private static boolean hasErrorField(String datas) {
        try {
            // Any text that is not a JSON object, such as "1", reports no error field.
            return new JSONObject(datas).has("error");
        } catch (JSONException e) {
            return false;
        }
    }

    public void handleSaveResult(String response) {
        Intent intent;
        String string;
        if (response != null) {
            ShopNcBean shopNcBean = ShopNcBean.newInstanceList(response);
            // A datas value containing "1" and carrying no "error" field counts as saved. It returns
            // result code 2 to the caller and closes the edit screen.
            boolean saved = shopNcBean.getDatas().contains("1") && !hasErrorField(shopNcBean.getDatas());
            if (saved) {
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                intent = new Intent(activity, CityService_MyAddresListActivity.class);
                activity.setResult(2, intent);
                activity.finish();
            }

            // Traced cases: datas "1" counts as saved, then this parse throws, and because saved
            // is true no failure toast follows. {"error":"x"} is not saved and shows x. "0" is
            // neither, so it shows the failure toast.
            try {
                string = new JSONObject(shopNcBean.getDatas()).getString("error");
                if (string != null) {
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                }


                return;
            } catch (JSONException e) {
                e.printStackTrace();
                if (!saved) {
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
