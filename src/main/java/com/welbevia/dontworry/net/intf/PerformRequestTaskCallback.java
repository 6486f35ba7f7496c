/*
 * Lets a PerformRequestTask report when its request ends or is cancelled. A finished request is
 * reported on one of two paths, depending on whether the screen should be updated. Each call
 * passes back the task itself, so the receiver can tell which task reported.
 */
package com.welbevia.dontworry.net.intf;

import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.async.PerformRequestTask;

public interface PerformRequestTaskCallback {
    /**
     * 请求结束并更新界面
     * 
     * @param request
     * @param response
     */
    public void onPerformedForeground(Request<?> request, Response<?> response,
            PerformRequestTask task);

    /**
     * 请求结束但不更新界面
     * 
     * @param request
     * @param response
     */
    public void onPerformedBackground(Request<?> request, Response<?> response,
            PerformRequestTask task);

    /**
     * 请求被取消
     * 
     * @param request
     */
    public void onCanceledForeground(Request<?> request, PerformRequestTask task);
}
