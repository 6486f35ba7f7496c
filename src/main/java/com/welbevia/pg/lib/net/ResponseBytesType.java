/*
 * Captures Response<byte[]> for Gson and keeps the SocketClient passed to it.
 */
package com.welbevia.pg.lib.net;

import com.google.gson.reflect.TypeToken;

class ResponseBytesType extends TypeToken<Response<byte[]>> {

    final SocketClient client;

    ResponseBytesType(SocketClient client){
        this.client = client;
    }
}
