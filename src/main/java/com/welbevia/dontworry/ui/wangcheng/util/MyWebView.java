/*
 * WebView that reports vertical scrolling to an optional WebScrollListener. Moving down to an
 * offset past 300 calls onScrollDown, and any offset under 300 calls onScrollTop.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling keeps only WebView's default behaviour.
        if (scrollListener == null) {
            return;
        }
        // WebView的总高度
        float webViewContentHeight = this.getContentHeight() * this.getScale();
        // WebView的现高度
        float webViewCurrentHeight = this.getHeight() + this.getScrollY();
        // 下滑动
        if ((t - oldt) > 0) {
            // Example: 290 to 320 fires onScrollDown, 320 to 310 fires nothing, 310 to 250 fires
            // onScrollTop, and 250 to 280 also fires onScrollTop despite moving down.
            if (t > 300) {
                scrollListener.onScrollDown(l, t, oldl, oldt);
            }

        }
        // 上滑到页头
        if (t < 300) {
            // Any offset below 300 reports top, whatever the direction. At exactly 300 neither
            // callback fires.
            System.out.println("失败1");
            scrollListener.onScrollTop(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(WebScrollListener mScrollListener) {
        this.scrollListener = mScrollListener;
    }

    public WebScrollListener scrollListener;
}
