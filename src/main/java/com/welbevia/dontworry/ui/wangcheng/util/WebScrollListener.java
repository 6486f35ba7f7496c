/*
 * Callbacks MyWebView fires with new and old scroll offsets, for deep downward scrolling or
 * nearing the top.
 */
package com.welbevia.dontworry.ui.wangcheng.util;

/**
 * 自定义的监听WEBView滚动的接口 如果实现了这个接口，当WEBVIEW滚动时回调用相应的方法
 */
public interface WebScrollListener {

    public void onScrollTop(int l, int t, int oldl, int oldt);

    public void onScrollDown(int l, int t, int oldl, int oldt);

}
