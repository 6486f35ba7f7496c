/*
 * On a failed save request, it closes the info screen's progress dialog, puts back the dialog's
 * saving message and shows a short save-failed toast.
 */
package com.welbevia.dontworry.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welbevia.dontworry.util.MessageUtils;

class SaveErrorListener implements Response.ErrorListener {

	private final CityService_MyInfoActivity activity;

	SaveErrorListener(CityService_MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.progressDialog.dismiss();
		activity.progressDialog.setMessage("保存中");
		MessageUtils.showShortToast("保存失败");
	}

}
