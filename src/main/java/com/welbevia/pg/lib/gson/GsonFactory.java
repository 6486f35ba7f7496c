/*
 * Lazily builds one default Gson under the class lock and hands the same instance to every caller.
 */
package com.welbevia.pg.lib.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

    private static Gson gson;

    public static synchronized Gson getGsonInstance() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

}
