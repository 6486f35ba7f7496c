/*
 * Volley success callback for placing an order. The reply string is checked for a success marker,
 * and the progress dialog is closed in every case.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.dontworry.util.MessageUtils;

class SaveOrderResponseListener implements Response.Listener {
    final CityService_ShoppingCartActivity activity;
    SaveOrderResponseListener(CityService_ShoppingCartActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(Object response) {
        handleSaveOrderResponse((String) response);
    }


    /**
     * A reply containing "ok", as the shop server's other replies mark success, shows the saved toast.
     */
    public void handleSaveOrderResponse(String saveOrderRes){
        // Any substring match counts, so "ok" anywhere in the reply passes. Null replies and
        // replies without it show nothing.
        if(saveOrderRes!=null&&saveOrderRes.contains("ok")){
            System.out.println("saveOrder==="+saveOrderRes);
            MessageUtils.showShortToast("添加订单成功,请在我的订单中查看");
        }
        activity.progressDialog.dismiss();
    }
}
