// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** One endpoint: answers a request from the store with the app's envelope (Result, PromptMsg, RetValue, Tag). */
public interface Api {
    JsonObject handle(Req req, Store store) throws Exception;

    static JsonObject answer(String result, String promptMsg, JsonElement retValue, JsonElement tag) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", result);
        o.addProperty("PromptMsg", promptMsg);
        o.add("RetValue", retValue);
        o.add("Tag", tag == null ? new JsonPrimitive("") : tag);
        return o;
    }

    static JsonObject ok(JsonElement retValue) {
        return answer("1", "", retValue, null);
    }

    static JsonObject ok(String retValue) {
        return ok(new JsonPrimitive(retValue));
    }

    static JsonObject fail(String promptMsg) {
        return answer("0", promptMsg, new JsonPrimitive(""), null);
    }
}
