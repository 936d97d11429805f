// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 检查结果、图片上传接口（从机端 device/threadutil 各上传线程调用）。
 *
 * 存储形状：
 * - 检查结果存在 results 列表，每条为一个 JSON 对象：上传的结果 JSON 的全部字段，再加
 *   IndexId（新编号）、PatientId、UserId、ClinicDate（检查时间，如 "2024-05-01 10:20:30"）和
 *   DeviceType（检查项目，即 devices 中的 EnumId / Consts.DeviceNo_*），例如
 *   {"RSPH":"-1.25",...,"IndexId":"3","PatientId":"1","UserId":"1","ClinicDate":"2024-05-01 10:20:30","DeviceType":"7"}。
 *   患者端按 PatientId + DeviceType 查询（PatientApi）。
 * - 图片存在 Store.files，键为存储路径 "/Upload/Device/<enumId>/<序号><扩展名>"；结果中的图片字段
 *   （如 RImagePath）即此路径，客户端以 "http://host:port" + 路径 取图。
 */
public class DeviceDataApi {

    static void register(EyeServer s) {
        s.on("DeviceImgUpload", DeviceDataApi::imgUpload);
        s.on("DeviceDataAddByUserId", DeviceDataApi::dataAdd);
    }

    /** multipart 上传图片；RetValue 为存储路径数组，RetValue[0] 即第一张 */
    static JsonObject imgUpload(Req req, Store store) {
        if (req.files.isEmpty()) {
            return Api.fail("没有图片");
        }
        JsonArray paths = new JsonArray();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            String name = f.getKey();
            int dot = name.lastIndexOf('.');
            String path = "/Upload/Device/" + req.param("enumId") + "/" + (store.files.size() + 1)
                    + (dot < 0 ? "" : name.substring(dot));
            store.files.put(path, f.getValue());
            paths.add(path);
        }
        return Api.ok(paths);
    }

    /** 上传一条检查结果（upJson）；患者不存在或内容不是 JSON 对象时 Result 为 "0" */
    static JsonObject dataAdd(Req req, Store store) {
        String patientId = req.param("PatientId");
        if (store.find("patients", "PatientId", patientId) == null) {
            return Api.fail("该患者不存在");
        }
        if (req.param("deviceType").isEmpty()) {
            return Api.fail("缺少检查项目");
        }
        JsonElement body;
        try {
            body = req.json();
        } catch (Exception e) {
            return Api.fail("数据格式错误");
        }
        if (body == null || !body.isJsonObject()) {
            return Api.fail("数据格式错误");
        }
        JsonObject o = body.getAsJsonObject();
        o.addProperty("PatientId", patientId);
        o.addProperty("UserId", req.param("UserId"));
        o.addProperty("ClinicDate", req.param("ClinicDate"));
        o.addProperty("DeviceType", req.param("deviceType"));
        return Api.ok(store.add("results", "IndexId", o));
    }
}
