/*
 * Volley success callback for the cart request. It parses the reply string into a MyCartListBean
 * with the shared Gson instance. When the bean holds at least one item, the list is stored on the
 * activity and handed to the cart adapter, and the adapter is told to refresh.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.javashop.MyCartListBean;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.gson.GsonFactory;

class CartResponseListener implements Response.Listener {
    final CityService_ShoppingCartActivity activity;

    CartResponseListener(CityService_ShoppingCartActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Object object) {
        parseCart((String) object);
    }
    public void parseCart(String mycart){
        if(mycart!=null){
            System.out.println("mycart====="+mycart);
            MyCartListBean cartListBean= GsonFactory.getGsonInstance().fromJson(mycart,MyCartListBean.class);
            // A null bean, a null cart or an empty cart keeps the old list in place and only shows
            // a toast.
            if(cartListBean!=null&&cartListBean.getCart()!=null&&cartListBean.getCart().size()>0){
                activity.carts=cartListBean.getCart();
                activity.cartAdapter.setCarts(cartListBean.getCart());
                activity.cartAdapter.notifyDataSetChanged();
            }else{
                MessageUtils.showShortToast("货物车为空");
            }
        }
        // This also runs for a null reply, so the dialog closes on every path that does not throw.
        activity.progressDialog.dismiss();
    }
}
