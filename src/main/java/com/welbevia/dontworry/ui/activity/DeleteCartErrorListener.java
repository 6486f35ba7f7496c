/*
 * Volley error callback for deleting a cart entry. Whatever the error, it only closes the
 * activity's progress dialog and leaves the cart list untouched.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteCartErrorListener implements Response.ErrorListener {
    final CityService_ShoppingCartActivity activity;
    DeleteCartErrorListener(CityService_ShoppingCartActivity activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
    }
}
