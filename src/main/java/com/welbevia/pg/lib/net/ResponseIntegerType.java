/*
 * Captures Response<Integer> so Gson can decode an integer payload.
 */
package com.welbevia.pg.lib.net;

import com.google.gson.reflect.TypeToken;

class ResponseIntegerType extends TypeToken<Response<Integer>> {
}
