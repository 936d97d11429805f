// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonObject;
import com.renmeren.eyehealth.commonUtils.Consts;

/**
 * 聊天接口：MappingDoctorPatientGetNewStateByPatientId?PatientId=..&doctorId=..
 * RetValue 为这对医患最新一条申请（relations，按加入先后）的 RelationState，仅当它是 "2"（已接受、等待诊断）时；
 * 否则为 ""。会话界面据此显示或隐藏输入栏。
 */
public class ChatApi {

    static void register(EyeServer s) {
        s.on("MappingDoctorPatientGetNewStateByPatientId", (req, store) -> {
            String state = "";
            for (JsonObject r : store.findAll("relations", "PatientId", req.param("PatientId"))) {
                if (Store.str(r, "DoctorId").equals(req.param("doctorId"))) state = Store.str(r, "RelationState");
            }
            return Api.ok(Consts.Diagonse_accept.equals(state) ? state : "");
        });
    }
}
