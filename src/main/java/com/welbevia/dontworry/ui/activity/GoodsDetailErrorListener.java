/*
 * On a failed goods detail request, only dismisses the activity's progress dialog; no message is
 * shown.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsDetailErrorListener implements Response.ErrorListener {
	final GoodsDetailsActivity activity;
	 GoodsDetailErrorListener(GoodsDetailsActivity _a){
		activity=_a;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
	}

}
