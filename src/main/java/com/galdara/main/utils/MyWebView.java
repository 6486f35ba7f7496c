/*
 * WebView that reports vertical scrolling to one ScrollListener. Moving down while the offset is
 * past 300 px calls onScrolledDown, and any offset below 300 calls onScrolledTop.
 */
package com.galdara.main.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView{


    public ScrollListener scrollListener;

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MyWebView(Context context, AttributeSet attrs){
        super(context,attrs);

    }
    public MyWebView(Context context) {
        super(context);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl,int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener only the base scroll handling runs.
        if (scrollListener == null) {
            return;
        }
        float webviewheight = getContentHeight() * getScale();
        float webviewbottom = getHeight() + getScrollY();
        // 向下滚动且超过300时回调
        if(t - oldt > 0 &&t > 300){
            scrollListener.onScrolledDown(l, t, oldl,oldt);

        }
        // t cannot be both above and below 300, so at most one callback fires per change; exactly
        // 300, or moving up past 300, fires neither.
        if(t < 300){
            System.out.println("失败1");
            scrollListener.onScrolledTop(l, t, oldl,oldt);


        }
    }
    public void setOnScrollChangeListener(ScrollListener scrollListener){

        this.scrollListener = scrollListener;
    }
}
