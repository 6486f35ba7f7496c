/*
 * Volley success callback for deleting a cart entry. It prints a non-null reply to standard output
 * and then closes the progress dialog. It does not change the cart list or the adapter.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;

class DeleteCartResponseListener  implements Response.Listener {

    final CityService_ShoppingCartActivity activity;
    DeleteCartResponseListener(CityService_ShoppingCartActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(Object object) {
        handleDeleteCartResponse((String) object);
    }

    public void handleDeleteCartResponse(String deleteCartRes){
        if(deleteCartRes!=null){
            System.out.println("deleteCart==="+deleteCartRes);
        }
        activity.progressDialog.dismiss();
    }
}
