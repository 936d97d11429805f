/*
 * Posts to a URL and converts the envelope's "RetValue" into a single object of the caller's class
 * through JsonUitl.stringToObject, for a DeviceInterfaceModel listener. DeviceType both tags the
 * callbacks as their flag and selects a display name through getMsg. That name prefixes the
 * server-side failure toasts and the transport-error toast. The progress dialog is shown in
 * onBefore and closed in onAfter, with extra stop calls made harmless by the null guard. A Result
 * other than "1", a parse failure or a transport error ends in onModelError with a null object.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceHttpUtilsGetModel {

    private Context context;

    private DeviceInterfaceModel myHttpUtilsInterface;

    /**
     * One dialog per instance, lazily created and reset to null on stop, so concurrent requests
     * through the same instance share it.
     */
    private CustomProgressDialog myProgressDialog = null;

    public DeviceHttpUtilsGetModel(Context context, DeviceInterfaceModel httpUtilsInterface) {
        this.context = context;
        this.myHttpUtilsInterface = httpUtilsInterface;
    }

    //post方式
    public void post(final Class cls, String url, final String DeviceType) {
        try {
            // The name is resolved before the request starts so the anonymous callback can capture
            // it as final. A null DeviceType makes the string switch in getMsg throw
            // NullPointerException, which the outer catch turns into a "访问失败" toast and
            // onModelError with a null flag.
            final String msg = getMsg(DeviceType);
            OkGo.post(url).connTimeOut(15000).execute(new StringCallback() {

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    startProgressDialog();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String Result = jsonObject.getString("Result");
                        // On Android, getString yields the JSON text of an object or array value,
                        // and that text is what stringToObject parses.
                        String RetValue = jsonObject.getString("RetValue");
                        if ("1".equals(Result)) {//访问成功
                            // cls picks the target type. If stringToObject or the listener throws,
                            // control moves to the catch and the listener also gets onModelError.
                            Object object = JsonUitl.stringToObject(RetValue, cls);
                            myHttpUtilsInterface.onModelSuccess(object, call, response, DeviceType);
                        } else {//访问失败
                            String PromptMsg = jsonObject.getString("PromptMsg");
                            if (!"".equals(PromptMsg)) {
                                // The device name prefixes the server message. For DeviceType "9"
                                // with PromptMsg "x", the toast reads "眼压:x". An unmapped code
                                // gives an empty name, so the toast becomes ":x".
                                Toast.makeText(context, msg + ":" + PromptMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, msg + ":" + "访问失败", Toast.LENGTH_SHORT).show();
                            }
                            // The listener receives the generic text; the server's PromptMsg only
                            // reaches the toast.
                            myHttpUtilsInterface.onModelError(null, "访问失败", DeviceType);
                        }
                    } catch (Exception e) {
                        // Unlike the failure toasts, these messages carry no device-name prefix.
                        e.printStackTrace();
                        stopProgressDialog();
                        Toast.makeText(context, "访问异常", Toast.LENGTH_SHORT).show();
                        myHttpUtilsInterface.onModelError(null, "访问异常", DeviceType);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    stopProgressDialog();
                    // Stopping here and again in onAfter is fine because the second stop finds the
                    // field null.
                    Toast.makeText(context, msg + ":" + "访问失败", Toast.LENGTH_SHORT).show();
                    myHttpUtilsInterface.onModelError(null, "访问失败", DeviceType);
                }

                // Follows both success and error, so it is the normal place the dialog is closed.
                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    stopProgressDialog();
                }
            });
        } catch (Exception e) {
            // Reached for exceptions thrown synchronously before or while enqueueing, including
            // the null DeviceType case in getMsg.
            e.printStackTrace();
            Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
            myHttpUtilsInterface.onModelError(null, "访问失败", DeviceType);
            stopProgressDialog();
        }
    }

    // 根据设备类型获取名称
    private String getMsg(String DeviceType) {
        // Starts empty so that any code without a case below, such as "0" or "33", returns "".
        String devicename = "";
        // Keys are compared as strings, so " 9" or "09" do not match "9" and fall through to the
        // empty name.
        switch (DeviceType) {
            case "-1":
                devicename = "用户信息";
                break;
            case "1":
                devicename = "光学生物测量仪";
                break;
            case "2":
                devicename = "角膜内皮细胞计";
                break;
            case "3":
                devicename = "角膜地形图";
                break;
            case "4":
                devicename = "屈光筛查仪";
                break;
            case "5":
                devicename = "视力";
                break;
            case "6":
                devicename = "牛眼";
                break;
            case "7":
                devicename = "电脑验光仪";
                break;
            case "8":
                devicename = "身高体重";
                break;
            case "9":
                devicename = "眼压";
                break;
            case "10":
                devicename = "眼科广域成像";
                break;
            case "11":
                devicename = "焦度计";
                break;
            case "12":
                devicename = "隐斜计";
                break;
            case "13":
                devicename = "立体视";
                break;
            case "14":
                devicename = "调节灵敏度";
                break;
            case "15":
                devicename = "裂隙灯";
                break;
            case "16":
                devicename = "主导眼";
                break;
            case "17":
                devicename = "视疲劳分数";
                break;
            case "18":
                devicename = "曲率仪";
                break;
            case "19":
                devicename = "皮脂计";
                break;
            case "20":
                devicename = "干眼";
                break;
            case "21":
                devicename = "视功能";
                break;
            case "22":
                devicename = "色觉";
                break;
            case "23":
                devicename = "色觉详细";
                break;
            case "24":
                devicename = "视力（EDTA）";
                break;
            case "25":
                devicename = "色觉（Panel）";
                break;
            case "26":
                devicename = "斜视";
                break;
            case "27":
                devicename = "电脑验光（散瞳）";
                break;
            case "28":
                devicename = "电脑验光（剪影）";
                break;
            case "29":
                devicename = "调节反应";
                break;
            case "30":
                devicename = "红光反射";
                break;
            case "31":
                devicename = "其他眼病";
                break;
            case "32":
                devicename = "备注";
                break;
        }

        // Never returns null, but a null argument throws before reaching the switch body.
        return devicename;
    }

    // 启动进度条
    private void startProgressDialog() {
        // Reuses an open dialog rather than creating a second one when a request starts before the
        // previous stop.
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(context);
            myProgressDialog.setMessage("");
        }
        myProgressDialog.show();
    }

    // 停止进度条
    private void stopProgressDialog() {
        // Cancels and dismisses, then clears the field so later calls skip this block until a new
        // dialog is made.
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

}
