/*
 * Parses the goods detail reply into a GoodsDetail with the shared Gson instance and passes it to
 * the activity's showDetail.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.javashop.GoodsDetail;
import com.welbevia.pg.lib.gson.GsonFactory;

class GoodsDetailResponseListener implements Response.Listener {
	final GoodsDetailsActivity activity;
	GoodsDetailResponseListener(GoodsDetailsActivity _a){
		activity=_a;
	}
	@Override
	public void onResponse(Object response) {
		parseGoodsDetail((String)response);
	}
	
	public void parseGoodsDetail(String detailJson) {
		System.out.println("1602 goodsdetail======"+detailJson);
		GoodsDetail gdBean=null;
		// A null body skips parsing and display, but the dialog is still dismissed below.
		if(detailJson != null) {
			// Parse or display errors are logged and reported to the user with a short message.
			try{
			// Exceptions thrown by showDetail are caught here too, so a display failure also gives
			// the retry toast.
			gdBean= GsonFactory.getGsonInstance().fromJson(detailJson, GoodsDetail.class);
			activity.showDetail(gdBean);
			} catch(Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					
				}
		}
		// Reached after success, after a caught failure and on a null body, so a reply always
		// closes the progress dialog.
		activity.progressDialog.dismiss();
	}

}
