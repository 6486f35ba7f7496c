/*
 * Runs one Request off the UI thread through RequestHandler.performHttpRequest. Before sending, it
 * stamps the request with the current uuid and API client. The callback gets onPerformedBackground
 * on the worker thread with the response, then onPerformedForeground on the UI thread. If the task
 * is cancelled, it gets onCanceledForeground instead. cleanup clears the request and callback
 * after either final callback.
 */
package com.welbevia.dontworry.net.async;

import android.os.AsyncTask;

import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.RequestHandler;
import com.welbevia.dontworry.net.intf.PerformRequestTaskCallback;
import com.welbevia.dontworry.util.MessageUtils;

/*
 * 异步请求数据
 * 根据传入的数据封装一个request
 * 根据request请求数据
 * 回调回去处理自己的事情
 */
public class PerformRequestTask extends AsyncTask<Request<?>, Void, Response<?>> {
    private Request<?> request;
    private PerformRequestTaskCallback taskCallback;

    public PerformRequestTask() {
    }

    public PerformRequestTask(PerformRequestTaskCallback taskCallback) {
        this.taskCallback = taskCallback;
    }

    /**
     * Copies only the callback, so a fresh task can repeat work with the same receiver.
     */
    public PerformRequestTask(PerformRequestTask task) {
        this.taskCallback = task.taskCallback;
    }

    @Override
    protected void onCancelled() {
        if (taskCallback != null) {
            try {
            	System.out.println("1035===onCancelled");
                // The request is still null if the task was cancelled before doInBackground ran.
                taskCallback.onCanceledForeground(request, this);
            } catch (Exception e) {
            }
        }

        cleanup();
    }

    @Override
    protected Response<?> doInBackground(Request<?>... args) {
        // Only the first argument is used; any further requests passed to execute are ignored.
        request = args[0];

        // If stamping the uuid or client fails, the exception is printed and the request is still
        // sent without them.
        try {
            request.setUserUUID(ApplicationContext.getUuid());
            request.setAPPClient(ApplicationContext.getApiClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("1035===doInBackground");
        Response<?> response = RequestHandler.performHttpRequest(request);

        if (taskCallback != null) {
            try {
                // This runs on the worker thread, so a callback can do slow work with the response
                // here. Its exceptions are logged and the response is still returned.
                taskCallback.onPerformedBackground(request, response, this);
            } catch (Exception e) {
                e.printStackTrace();
                MessageUtils.logInfo("error", "----------location" + e.getMessage());
            }
        }

        return response;
    }

    @Override
    protected void onPostExecute(Response<?> response) {
        if (taskCallback != null) {
            try {
            	System.out.println("1035===onPostExecute");
                taskCallback.onPerformedForeground(request, response, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cleanup();
    }

    /**
     * Releases the request and callback after the last callback, so the finished task no longer
     * holds them.
     */
    private void cleanup() {
        this.taskCallback = null;
        this.request = null;
    }
}
