// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in for the IM service's token API (RongCloud server, POST user/getToken.json, form userId,
 * name, portraitUri): answers {"code":200,"userId":..,"token":"<userId>:<random>"}, the token rule
 * the io.rong stand-in's connect() accepts. The app calls it at https://api.cn.ronghub.com/user/getToken.json;
 * the OkGo stand-in's host mapping sends it here:
 * -Deyehealth.hosts=api.cn.ronghub.com=http://127.0.0.1:8089/api (action name "getToken.json").
 */
public class ImTokenApi {

    static void register(EyeServer s) {
        s.on("getToken.json", (req, store) -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("userId", req.param("userId"));
            o.addProperty("token", req.param("userId") + ":" + UUID.randomUUID().toString().replace("-", ""));
            return o;
        });
    }
}
