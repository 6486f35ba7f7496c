/*
 * Handles a failed add-to-cart request: logs the request address, rebuilt from the current user id
 * and the activity's goodsId and count, then shows a short failure toast.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.MessageUtils;

class AddCartErrorListener implements Response.ErrorListener {
	final GoodsDetailsActivity activity;
	AddCartErrorListener(GoodsDetailsActivity _a){
		activity=_a;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// The address is rebuilt from current state, so it shows goodsId and count as they are
		// when the error arrives.
		System.out.println("addMyCart======http://www2.mall.example/shopping/app/add_goods_cart.htm?user_id="+ApplicationContext.getInstance().getUserId()+"&id="+activity.goodsId+"&count="+activity.count);
		MessageUtils.showShortToast("添加失败");
	}

}
