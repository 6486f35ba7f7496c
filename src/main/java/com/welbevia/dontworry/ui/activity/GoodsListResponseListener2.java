/*
 * Applies one page of the goods list reply to the activity's adapter. Mode 0 replaces the rows and
 * any other mode appends them, then the list view is refreshed.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.welbevia.app.lib.bean.javashop.GoodsListBean;
import com.welbevia.pg.lib.gson.GsonFactory;

class GoodsListResponseListener2 implements Response.Listener {
	final GoodsList_Activity activity;
	/**
	 * page is used only in the log line; mode chooses between replace and append.
	 */
	private final int page;
	private final int mode;
	GoodsListResponseListener2(GoodsList_Activity _a,int _p,int _m){
		activity=_a;
		page=_p;
		mode=_m;
	}
	@Override
	public void onResponse(Object response) {
		
		handleGoodsListResponse((String)response);
	}
	public void handleGoodsListResponse(final String result){
		if(result!=null){
			GoodsListBean listBean=GsonFactory.getGsonInstance().fromJson(result, GoodsListBean.class);
			// Rows change only when the parsed code equals the string "true"; otherwise the list
			// stays as it was.
			if(listBean!=null&&listBean.getCode().equals("true")){
				System.out.println("1515====="+result+" ======"+page);
				if(mode==0){
					activity.adapter.setGoods(listBean.getGoods_list());
				}else{
				   // Appending adds to the list set by an earlier replace, so goods must already
				   // be non-null.
				   activity.adapter.getGoods().addAll(listBean.getGoods_list());
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
		// The dialog and refresh state are cleared whatever the body held, including null.
		activity.progressDialog.dismiss();
		activity.finishRefresh();
	}

}
