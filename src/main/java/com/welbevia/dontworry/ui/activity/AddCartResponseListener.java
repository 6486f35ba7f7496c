/*
 * Handles the add-to-cart reply body. A non-null body containing "ok" gives a success toast, and
 * any other non-null body gives a failure toast.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.dontworry.util.MessageUtils;

class AddCartResponseListener implements Response.Listener {
	final GoodsDetailsActivity activity;
	 AddCartResponseListener(GoodsDetailsActivity _a){
		activity=_a;
	}
	@Override
	public void onResponse(Object response) {
		handleAddCartResponse((String)response);
	}
	
	
	public void handleAddCartResponse(final String result) {
		// A null body shows no toast at all.
		if(result!=null){
			System.out.println("addMyCart"+result);
			// This is a substring match, so a body such as "token" also counts as success.
			if(result.contains("ok")) {
				MessageUtils.showShortToast("添加成功");
			}else{
				MessageUtils.showShortToast("添加失败");
			}
		}
	}

}
