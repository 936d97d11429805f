// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renmeren.eyehealth.commonUtils.Consts;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生端接口：登录、医生资料（含职称）、修改密码，医患申请（relations）按状态的列表、同意/拒绝、诊断，我的患者。
 * 申请的形状同 patient/bean/DoctorPatientRelationInfo：RelationIndex、DoctorId、DoctorName、PatientId、PatientName、
 * RelationDateTime、RelationState（0拒绝 1等待回复 2等待诊断 3已诊断）、RelationResult（诊断结果）。
 */
public class DoctorApi {
    /** 职称编号 1..5 的名称，与 SelectRoleActivity 一致 */
    static final String[] ROLES = {"", "实习医生", "住院医师", "主治医师", "副主任医师", "主任医师"};

    /**
     * Each action name maps to one handler through EyeServer.on, a HashMap put, so a same-named
     * action registered later replaces an earlier one. EyeServer calls PatientApi.register before
     * this method, so a name registered in both places ends up here.
     */
    static void register(EyeServer s) {
        s.on("DoctorLogin", DoctorApi::login);
        // A missing doctor reaches info as null, which answers with Result "0".
        s.on("DoctorInfoGetByDoctorAccount", (req, store) -> info(store.find("doctors", "DoctorAccount", req.param("doctorAccount"))));
        s.on("DoctorInfoGetByDoctorId", (req, store) -> info(store.find("doctors", "DoctorId", req.param("doctorId"))));
        s.on("DoctorInfoUpdate", DoctorApi::update);
        s.on("DoctorChangePassword", DoctorApi::changePassword);
        s.on("MappingDoctorPatientGetListByDoctorId", DoctorApi::relations);
        s.on("DoctorPatientRelationUpdateData", DoctorApi::updateRelation);
        s.on("DoctorPatientRelationDiagnosisByDoctor", DoctorApi::diagnosis);
        s.on("PatientInfoGetList", DoctorApi::myPatients);
    }

    /** 同从机端登录：RetValue "0" 为成功，否则 PromptMsg 说明原因 */
    static JsonObject login(Req req, Store store) {
        // The DoctorPhone request parameter is matched against the stored DoctorAccount field.
        JsonObject d = store.find("doctors", "DoctorAccount", req.param("DoctorPhone"));
        if (d == null) {
            // Result is "1" in all three outcomes, and the outcome is in RetValue: "1" means no
            // such account, "2" a wrong password and "0" success.
            return Api.answer("1", "该帐号不存在", new JsonPrimitive("1"), null);
        }
        if (!Store.str(d, "DoctorPassword").equals(req.param("Password"))) {
            return Api.answer("1", "密码错误", new JsonPrimitive("2"), null);
        }
        return Api.answer("1", "", new JsonPrimitive("0"), null);
    }

    /** 医生资料（不含密码） */
    static JsonObject info(JsonObject d) {
        if (d == null) {
            return Api.fail("该医生不存在");
        }
        // The copy keeps the password removal from touching the stored record, which later logins
        // and password changes still read.
        JsonObject o = d.deepCopy();
        o.remove("DoctorPassword");
        return Api.ok(o);
    }

    static JsonObject update(Req req, Store store) {
        JsonObject d = store.find("doctors", "DoctorId", req.param("doctorId"));
        if (d == null) {
            return Api.fail("该医生不存在");
        }
        String role = req.param("role");
        // The stored object is changed in place, so later lookups see the new values. Every field
        // is overwritten with whatever req.param gives for it.
        d.addProperty("DoctorName", req.param("name"));
        d.addProperty("DoctorPhone", req.param("phone"));
        d.addProperty("DoctorRole", role);
        // The regex admits only a single digit from 1 to 5, so parseInt cannot fail and the index
        // stays inside ROLES. For example, "3" gives 主治医师, while "0", "6" or "12" give "".
        d.addProperty("RoleName", role.matches("[1-5]") ? ROLES[Integer.parseInt(role)] : "");
        d.addProperty("DoctorHospital", req.param("hospital"));
        d.addProperty("DoctorDescription", req.param("description"));
        return Api.ok("");
    }

    static JsonObject changePassword(Req req, Store store) {
        JsonObject d = store.find("doctors", "DoctorId", req.param("doctorId"));
        if (d == null) {
            return Api.fail("该医生不存在");
        }
        // The old password must match the stored one exactly before it is replaced.
        if (!Store.str(d, "DoctorPassword").equals(req.param("oldPassword"))) {
            return Api.fail("原密码错误");
        }
        d.addProperty("DoctorPassword", req.param("newPassword"));
        return Api.ok("");
    }

    /** 某医生某状态的申请，按姓名/手机号/身份证号搜索，新的在前，分页；Tag 为总数 */
    static JsonObject relations(Req req, Store store) {
        // An empty key matches every patient, because contains("") is true.
        String key = req.param("searchId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.findAll("relations", "DoctorId", req.param("doctorId"))) {
            // A relation whose patient record cannot be found is skipped.
            JsonObject p = store.find("patients", "PatientId", Store.str(r, "PatientId"));
            if (Store.str(r, "RelationState").equals(req.param("State")) && p != null && matches(p, key)) {
                // PatientName is added to a copy, so the stored relation keeps its own fields.
                JsonObject o = r.deepCopy();
                o.addProperty("PatientName", Store.str(p, "PatientName"));
                // Inserting at index 0 reverses the order findAll returns. If that order is
                // insertion order, the newest relation comes first.
                found.add(0, o);
            }
        }
        return page(req, found);
    }

    /** 同意（2）、拒绝（0）或诊断（3，Diagnosis 为诊断结果） */
    static JsonObject updateRelation(Req req, Store store) {
        // The IndexId parameter is looked up against the RelationIndex field.
        JsonObject r = store.find("relations", "RelationIndex", req.param("IndexId"));
        if (r == null) {
            return Api.fail("该申请不存在");
        }
        r.addProperty("RelationState", req.param("State"));
        // The Diagnosis text is saved only when the new state is Diagonse_finish. Accepting or
        // rejecting leaves RelationResult as it was.
        if (Consts.Diagonse_finish.equals(req.param("State"))) {
            r.addProperty("RelationResult", req.param("Diagnosis"));
        }
        return Api.ok("");
    }

    /** 医生从“我的患者”直接诊断：记为一条已诊断的申请 */
    static JsonObject diagnosis(Req req, Store store) {
        JsonObject d = store.find("doctors", "DoctorId", req.param("doctorId"));
        JsonObject p = store.find("patients", "PatientId", req.param("PatientId"));
        if (d == null || p == null) {
            return Api.fail("该患者或医生不存在");
        }
        // A new relation is added instead of updating an existing one. store.add is told to number
        // it under RelationIndex.
        JsonObject r = new JsonObject();
        r.addProperty("DoctorId", Store.str(d, "DoctorId"));
        r.addProperty("DoctorName", Store.str(d, "DoctorName"));
        r.addProperty("PatientId", Store.str(p, "PatientId"));
        r.addProperty("PatientName", Store.str(p, "PatientName"));
        r.addProperty("RelationDateTime", PatientApi.now());
        r.addProperty("RelationState", Consts.Diagonse_finish);
        r.addProperty("RelationResult", req.param("Diagnosis"));
        store.add("relations", "RelationIndex", r);
        return Api.ok("");
    }

    /** 我的患者：与该医生有已接受或已诊断申请的患者，可按姓名/手机号/身份证号搜索、按组织筛选，分页；Tag 为总数 */
    static JsonObject myPatients(Req req, Store store) throws Exception {
        String key = req.param("searchId");
        String category = req.param("categoryId");
        List<JsonObject> found = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject r : store.findAll("relations", "DoctorId", req.param("doctorId"))) {
            String id = Store.str(r, "PatientId");
            String state = Store.str(r, "RelationState");
            JsonObject p = store.find("patients", "PatientId", id);
            // The ids list removes duplicates: a patient with several accepted or diagnosed
            // relations appears once, built from the first qualifying relation in findAll order.
            // This list is not reversed, unlike relations. An empty categoryId turns the category
            // filter off.
            if ((Consts.Diagonse_accept.equals(state) || Consts.Diagonse_finish.equals(state)) && p != null && !ids.contains(id) && matches(p, key)
                    && (category.isEmpty() || category.equals(Store.str(p, "CategoryId")))) {
                ids.add(id);
                found.add(PatientApi.publicView(store, p));
            }
        }
        return page(req, found);
    }

    static boolean matches(JsonObject p, String key) {
        return Store.str(p, "PatientName").contains(key) || Store.str(p, "PatientPhone").contains(key)
                || Store.str(p, "PatientCardId").contains(key);
    }

    /** 第 pageIndex 页（从 1 起，每页 pageSize 条）；Tag 为总数 */
    static JsonObject page(Req req, List<JsonObject> found) {
        // Missing or non-numeric paging values throw NumberFormatException here, which
        // EyeServer.api turns into an HTTP 500 with Result "0".
        int size = Integer.parseInt(req.param("pageSize"));
        int index = Integer.parseInt(req.param("pageIndex"));
        JsonArray page = new JsonArray();
        // Page numbers start at 1. For example, with 25 matches, pageSize 10 and pageIndex 3, i
        // runs from 20 to 24, so the last page has 5 items.
        for (int i = (index - 1) * size; i < found.size() && i < index * size; i++) {
            page.add(found.get(i));
        }
        // Tag carries the total match count, not the page count.
        return Api.answer("1", "", page, new JsonPrimitive(found.size()));
    }
}
