/*
 * Manual check that registers a sample user: it builds a userRegister Request<AppUser>, serializes
 * it with the captured generic type, sends it with the XOR-coded NORMAL cipher and prints both the
 * request JSON and the reply, printing any failure as a stack trace.
 */
package com.welbevia.pg.lib.net;

import com.welbevia.pg.lib.Constants.CipheringType;
import com.welbevia.pg.lib.RequestType;
import com.welbevia.pg.lib.base.AppUser;
import com.welbevia.pg.lib.gson.GsonFactory;

import java.lang.reflect.Type;

public class TestClient {

    public static void main(String[] args) {
        SocketClient cnSocketClient = SocketClient.getInstance("api.example", 8000);
        cnSocketClient.setDefaultCipherType(CipheringType.NORMAL);

        //test
        try {
            Request<AppUser> request = new Request<AppUser>();
            AppUser user = new AppUser();
            user.setCellphone("10000000000");
            user.setEmail("test@mail.example");
            user.setPassword("<password>");
            user.setUserName("Test@user");
            request.setAction(RequestType.userRegister);
            request.setData(user);
            // Passing the captured type lets Gson treat the payload as AppUser.
            Type type = new RequestAppUserType().getType();
            String requestStr = GsonFactory.getGsonInstance().toJson(request, type);
            System.out.println(requestStr);
            String result = cnSocketClient.performRequest(requestStr);
            System.out.println(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
