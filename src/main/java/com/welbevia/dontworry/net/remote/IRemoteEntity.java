/*
 * Implemented by handlers that act on a finished request and its response, given the calling
 * RemoteEntity.
 */
package com.welbevia.dontworry.net.remote;

import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;

public interface IRemoteEntity {

    public void onRequestPerformed(Request<?> request, Response<?> response,
            RemoteEntity callback);
}
