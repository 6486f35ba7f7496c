/*
 * On a failed goods list request, logs the error message, ends the refresh state and dismisses the
 * progress dialog, leaving the current rows unchanged.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsListErrorListener2 implements Response.ErrorListener {
	final GoodsList_Activity activity;
	GoodsListErrorListener2(GoodsList_Activity _a){
		activity=_a;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("1515====="+error.getMessage());
		activity.finishRefresh();
		activity.progressDialog.dismiss();
	}

}
