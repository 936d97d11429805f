// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** 从机端（设备工作站）：登录、检查设备列表 */
public class StationApi {

    static void register(EyeServer s) {
        s.on("UserLogin", StationApi::userLogin);
        s.on("DeviceInfoGetList", (req, store) -> Api.ok(store.list("devices")));
        s.on("PatientInfoRegisterUserIdSimple", StationApi::registerSimple);
        s.on("PatientInfoListSearch", StationApi::listSearch);
        s.on("PatientInfoUpdatePhone", StationApi::updatePhone);
    }

    /** RetValue "0" 且 Tag.UserId 为成功，否则 PromptMsg 说明原因 */
    static JsonObject userLogin(Req req, Store store) {
        JsonObject user = store.find("users", "UserPhone", req.param("userPhone"));
        if (user == null) {
            return Api.answer("1", "该帐号不存在", new JsonPrimitive("1"), null);
        }
        if (!Store.str(user, "UserPassword").equals(req.param("userPassword"))) {
            return Api.answer("1", "密码错误", new JsonPrimitive("2"), null);
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("UserId", Store.str(user, "UserId"));
        return Api.answer("1", "", new JsonPrimitive("0"), tag);
    }

    /** 扫码建档：按身份证号找患者，没有则新建（生日、性别取自身份证）；RetValue 为 PatientId */
    static JsonObject registerSimple(Req req, Store store) {
        String cardId = req.param("cardId");
        JsonObject p = store.find("patients", "PatientCardId", cardId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("PatientName", req.param("name"));
            p.addProperty("PatientPhone", req.param("phone"));
            p.addProperty("PatientCardId", cardId);
            p.addProperty("PatientBirthday", cardId.length() == 18
                    ? cardId.substring(6, 10) + "-" + cardId.substring(10, 12) + "-" + cardId.substring(12, 14) : "");
            p.addProperty("PatientSexName", cardId.length() == 18 && (cardId.charAt(16) - '0') % 2 == 0 ? "女" : "男");
            p.addProperty("CategoryName", req.param("categoryName"));
            p.addProperty("CategoryPath", req.param("categoryName"));
            p.addProperty("UserId", req.param("userId"));
            // 患者编号是 GUID（聊天以 hxname + 患者编号区分医生端与患者端）
            p.addProperty("PatientId", java.util.UUID.randomUUID().toString());
            store.list("patients").add(p);
        }
        return Api.ok(Store.str(p, "PatientId"));
    }

    /** 按姓名/手机号/身份证号搜索患者，分页；Tag 为总数 */
    static JsonObject listSearch(Req req, Store store) {
        String key = req.param("searchId");
        int size = Integer.parseInt(req.param("pageSize"));
        int index = Integer.parseInt(req.param("pageIndex"));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.list("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.str(p, "PatientName").contains(key) || Store.str(p, "PatientPhone").contains(key)
                    || Store.str(p, "PatientCardId").contains(key)) {
                found.add(p);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < found.size() && i < index * size; i++) {
            JsonObject p = found.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String f : new String[]{"PatientId", "PatientName", "PatientBirthday", "PatientSexName", "PatientPhone"}) {
                row.addProperty(f, Store.str(p, f));
            }
            page.add(row);
        }
        return Api.answer("1", "", page, new JsonPrimitive(found.size()));
    }

    static JsonObject updatePhone(Req req, Store store) {
        JsonObject p = store.find("patients", "PatientId", req.param("patientId"));
        if (p == null) {
            return Api.fail("该患者不存在");
        }
        p.addProperty("PatientPhone", req.param("phone"));
        return Api.ok("");
    }
}
