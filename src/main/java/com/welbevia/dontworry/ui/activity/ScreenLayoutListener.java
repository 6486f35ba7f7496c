/*
 * On the first layout pass, measures the top of the window's visible frame and gives the drag
 * image its usable screen size.
 */
package com.welbevia.dontworry.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CityService_ShowImageActivity activity;
	ScreenLayoutListener(CityService_ShowImageActivity _a){
		activity=_a;
	}
	@Override
	public void onGlobalLayout() {
		// A dragFlag of 0 means not yet measured. Once a non-zero top is stored, later layouts do
		// nothing. For example, a top of 50 on a 1920 screen gives a height of 1870.
		if(activity.dragFlag==0){
    		Rect r=new Rect();
    		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
    		activity.dragFlag=r.top;
    		activity.dragImage.setScreen_H(activity.screenHeight - activity.dragFlag);
            activity.dragImage.setScreen_W(activity.screenWidth);
    	}
	
	}
    
}
