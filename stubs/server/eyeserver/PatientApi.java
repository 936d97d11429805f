// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renmeren.eyehealth.commonUtils.Consts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者端接口：登录、患者信息、检查结果（最新、单条、历史）、正常范围、服务器时间。
 * 检查结果取自 results 列表（每条带 PatientId、DeviceType、IndexId、ClinicDate），答复时由 Fill 补上显示字段；
 * 正常范围取自 ranges（按 EnumId）。
 */
public class PatientApi {
    /** 患者没有设过密码时的初始密码 */
    static final String DEFAULT_PASSWORD = "123456";

    static void register(EyeServer s) {
        s.on("PatientLogin", PatientApi::login);
        s.on("PatientInfoSearch", (req, store) -> {
            JsonObject p = patient(store, req.param("searchId"));
            return p == null ? Api.fail("该患者不存在") : Api.ok(publicView(store, p));
        });
        s.on("GetSystemDateTime", (req, store) -> Api.ok(now()));
        s.on("DeviceNewResultGetByPatientId", (req, store) -> {
            List<JsonObject> list = results(store, req.param("PatientId"), req.param("deviceType"));
            return list.isEmpty() ? Api.ok("") : Api.ok(list.get(list.size() - 1));
        });
        s.on("DeviceResultGetByIndexId", (req, store) -> {
            for (JsonObject r : store.findAll("results", "IndexId", req.param("IndexId"))) {
                if (Store.str(r, "DeviceType").equals(req.param("deviceType"))) {
                    return Api.ok(withMonth(store, r));
                }
            }
            return Api.ok("");
        });
        s.on("DeviceJudgeResultGetByPatientId", (req, store) -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : results(store, req.param("PatientId"), req.param("deviceType"))) a.add(r);
            return Api.ok(a);
        });
        s.on("DeviceThresholdGetInfo", (req, store) -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : store.findAll("ranges", "EnumId", req.param("enumId"))) a.add(r);
            return Api.ok(a);
        });
        registerDoctorsAndProfile(s);
    }

    /** RetValue "0" 且 Tag 为患者信息为成功，否则 PromptMsg 说明原因 */
    static JsonObject login(Req req, Store store) throws Exception {
        JsonObject p = store.find("patients", "PatientPhone", req.param("phone"));
        if (p == null) {
            return Api.answer("1", "该帐号不存在", new JsonPrimitive("1"), null);
        }
        if (!password(p).equals(req.param("password"))) {
            return Api.answer("1", "密码错误", new JsonPrimitive("2"), null);
        }
        return Api.answer("1", "", new JsonPrimitive("0"), publicView(store, p));
    }

    static String password(JsonObject p) {
        String pass = Store.str(p, "PatientPassword");
        return pass.isEmpty() ? DEFAULT_PASSWORD : pass;
    }

    /** 按患者Id、手机号或身份证号查找 */
    static JsonObject patient(Store store, String searchId) {
        for (String field : new String[]{"PatientId", "PatientPhone", "PatientCardId"}) {
            JsonObject p = store.find("patients", field, searchId);
            if (p != null) return p;
        }
        return null;
    }

    /** 患者信息的各字段，建档时没填的给空值（如从机端扫码建档的患者） */
    static final String[] FIELDS = {"PatientId", "PatientName", "PatientPhone", "PatientCardId", "PatientSexName",
            "PatientBirthday", "PatientAddress", "PatientImagePath", "PatientQRCodePath", "PatientBirthType",
            "CategoryId", "CategoryName", "CategoryPath"};

    /** 可以给出去的患者信息（不含密码），字段齐全，带按当前信息生成的二维码 */
    static JsonObject publicView(Store store, JsonObject p) throws Exception {
        JsonObject o = p.deepCopy();
        o.remove("PatientPassword");
        for (String f : FIELDS) {
            if (!o.has(f)) o.addProperty(f, "");
        }
        if (!o.has("PatientMyopia")) o.addProperty("PatientMyopia", 0);
        Fill.qrCode(store, o);
        return o;
    }

    /** 某患者某项检查的全部结果，按检查时间从早到晚 */
    static List<JsonObject> results(Store store, String patientId, String deviceType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.findAll("results", "PatientId", patientId)) {
            if (Store.str(r, "DeviceType").equals(deviceType)) list.add(withMonth(store, r));
        }
        list.sort((a, b) -> Store.str(a, "ClinicDate").compareTo(Store.str(b, "ClinicDate")));
        return list;
    }

    /** 结果加上检查时患者的月龄（PatientMonth，正常范围按月龄取）和由存储的值算出的显示字段（Fill） */
    static JsonObject withMonth(Store store, JsonObject r) {
        JsonObject o = r.deepCopy();
        JsonObject p = store.find("patients", "PatientId", Store.str(r, "PatientId"));
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar birth = Calendar.getInstance();
            birth.setTime(day.parse(Store.str(p, "PatientBirthday")));
            Calendar check = Calendar.getInstance();
            check.setTime(day.parse(Store.str(r, "ClinicDate")));
            int month = (check.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                    + check.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
            if (check.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) month--;
            o.addProperty("PatientMonth", String.valueOf(Math.max(month, 0)));
        } catch (Exception e) {
            // 没有生日或日期不对：不给月龄
        }
        Fill.result(store, p, o);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ======== 医生列表、诊断申请与报告，个人信息、组织、头像、密码========

    static void registerDoctorsAndProfile(EyeServer s) {
        s.on("DoctorGetListByPatientId", (req, store) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.list("doctors")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.remove("DoctorPassword");
                list.add(d);
            }
            return DoctorApi.page(req, list);
        });
        s.on("DoctorPatientRelationSetData", PatientApi::apply);
        s.on("MappingDoctorPatientGetListByPatientId", (req, store) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.findAll("relations", "PatientId", req.param("PatientId"))) {
                if (Store.str(r, "RelationState").equals(req.param("State"))
                        && Store.str(r, "DoctorName").contains(req.param("searchId"))) {
                    list.add(0, r);
                }
            }
            return DoctorApi.page(req, list);
        });
        s.on("DoctorPatientReportDataGetByIndexId", PatientApi::report);
        // Result "6" 已存在，"5" 不存在
        s.on("PatientInfoIsExist", (req, store) -> store.find("patients", "PatientPhone", req.param("searchId")) == null
                && store.find("patients", "PatientCardId", req.param("searchId")) == null
                ? Api.answer("5", "", new JsonPrimitive(""), null) : Api.answer("6", "", new JsonPrimitive(""), null));
        // 组织：categoryId 的下级中级别为 levelEnd 的（一级的上级为 ""）
        s.on("CategoryInfoGetList", (req, store) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.findAll("categories", "ParentId", req.param("categoryId"))) {
                if (Store.str(c, "CategoryLevel").equals(req.param("levelEnd"))) a.add(c);
            }
            return Api.ok(a);
        });
        s.on("PatientInfoUpdateNew", PatientApi::update);
        // multipart 上传头像；RetValue 为存储路径数组
        s.on("PatientHeadImgUpload", (req, store) -> {
            JsonArray paths = new JsonArray();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                String path = "/Upload/Patient/" + (store.files.size() + 1) + "_" + f.getKey();
                store.files.put(path, f.getValue());
                paths.add(path);
            }
            return paths.size() == 0 ? Api.fail("没有图片") : Api.ok(paths);
        });
        s.on("PatientHeadImageUpdate", (req, store) -> {
            JsonObject p = store.find("patients", "PatientId", req.param("patientId"));
            if (p == null) return Api.fail("该患者不存在");
            p.addProperty("PatientImagePath", req.param("imagePath"));
            return Api.ok("");
        });
        s.on("PatientChangePassword", (req, store) -> {
            JsonObject p = patient(store, req.param("searchId"));
            if (p == null) return Api.fail("该患者不存在");
            if (!password(p).equals(req.param("oldPassword"))) return Api.fail("原密码错误");
            p.addProperty("PatientPassword", req.param("newPassword"));
            return Api.ok("");
        });
    }

    /** 患者向医生申请诊断：新的申请为等待回复（1） */
    static JsonObject apply(Req req, Store store) {
        JsonObject d = store.find("doctors", "DoctorId", req.param("DoctorId"));
        JsonObject p = store.find("patients", "PatientId", req.param("PatientId"));
        if (d == null || p == null) return Api.fail("该患者或医生不存在");
        JsonObject r = new JsonObject();
        r.addProperty("DoctorId", Store.str(d, "DoctorId"));
        r.addProperty("DoctorName", Store.str(d, "DoctorName"));
        r.addProperty("PatientId", Store.str(p, "PatientId"));
        r.addProperty("PatientName", Store.str(p, "PatientName"));
        r.addProperty("RelationDateTime", now());
        r.addProperty("RelationState", Consts.Diagonse_application);
        r.addProperty("RelationResult", "");
        store.add("relations", "RelationIndex", r);
        return Api.ok("");
    }

    /** 一条申请的报告：该患者每项检查最新的一条结果（IndexId、EnumId） */
    static JsonObject report(Req req, Store store) {
        JsonObject r = store.find("relations", "RelationIndex", req.param("IndexId"));
        if (r == null) return Api.fail("该申请不存在");
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject o : store.findAll("results", "PatientId", Store.str(r, "PatientId"))) {
            JsonObject old = latest.get(Store.str(o, "DeviceType"));
            if (old == null || Store.str(o, "ClinicDate").compareTo(Store.str(old, "ClinicDate")) >= 0) {
                latest.put(Store.str(o, "DeviceType"), o);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : latest.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("IndexId", Store.str(o, "IndexId"));
            item.addProperty("EnumId", Store.str(o, "DeviceType"));
            a.add(item);
        }
        return Api.ok(a);
    }

    /** 修改患者信息：手机号、身份证号不能与其他患者重复；出生情况（BirthType）在 upJson 的内容里 */
    static JsonObject update(Req req, Store store) {
        JsonObject p = store.find("patients", "PatientId", req.param("patientId"));
        if (p == null) return Api.fail("该患者不存在");
        JsonObject other = store.find("patients", "PatientPhone", req.param("phone"));
        if (other != null && other != p) return Api.fail("该手机号已存在");
        other = req.param("cardId").isEmpty() ? null : store.find("patients", "PatientCardId", req.param("cardId"));
        if (other != null && other != p) return Api.fail("该身份证号已存在");
        p.addProperty("PatientName", req.param("name"));
        p.addProperty("PatientPhone", req.param("phone"));
        p.addProperty("PatientCardId", req.param("cardId"));
        p.addProperty("PatientSexName", "2".equals(req.param("sex")) ? "女" : "男");
        p.addProperty("PatientBirthday", req.param("birthday"));
        p.addProperty("PatientAddress", req.param("address"));
        p.addProperty("PatientMyopia", req.param("myopia"));
        p.addProperty("CategoryId", req.param("categoryId"));
        p.addProperty("CategoryPath", req.param("categoryPath"));
        JsonObject c = store.find("categories", "CategoryId", req.param("categoryId"));
        if (c != null) p.addProperty("CategoryName", Store.str(c, "Name"));
        if (req.body.length > 0) p.addProperty("PatientBirthType", Store.str(req.json().getAsJsonObject(), "BirthType"));
        return Api.answer("1", "修改成功", new JsonPrimitive(""), null);
    }
}
