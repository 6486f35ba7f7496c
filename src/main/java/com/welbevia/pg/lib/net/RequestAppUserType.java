/*
 * Captures the type Request<AppUser> so Gson keeps the generic payload type.
 */
package com.welbevia.pg.lib.net;

import com.welbevia.pg.lib.base.AppUser;
import com.google.gson.reflect.TypeToken;

class RequestAppUserType extends TypeToken<Request<AppUser>> {

}
