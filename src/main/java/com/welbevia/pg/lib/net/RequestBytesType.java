/*
 * Captures Request<byte[]> for Gson and keeps the SocketClient passed to it.
 */
package com.welbevia.pg.lib.net;

import com.google.gson.reflect.TypeToken;

class RequestBytesType extends TypeToken<Request<byte[]>>{

    final SocketClient client;

    RequestBytesType(SocketClient client) {
        this.client = client;
    }
}
