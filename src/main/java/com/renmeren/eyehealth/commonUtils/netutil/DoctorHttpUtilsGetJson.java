/*
 * Posts to a URL with OkGo, checks the JSON envelope's "Result" code, and hands the whole parsed
 * JSONObject to a DoctorInterfaceJson listener. A caller-chosen flag is passed back on every
 * listener call. A progress dialog is shown in onBefore and closed in onAfter. A Result other than
 * "1" shows PromptMsg, or a generic text when it is empty, and calls onError with a null object.
 * Parse and transport failures also reach onError with a null object.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorHttpUtilsGetJson {
    private Context context;

    private DoctorInterfaceJson myHttpUtilsInterface;

    /**
     * Lazily created on start and reset to null on stop, and shared by any overlapping requests on
     * this instance.
     */
    private CustomProgressDialog myProgressDialog = null;

    public DoctorHttpUtilsGetJson(Context context, DoctorInterfaceJson httpUtilsInterface) {
        this.context = context;
        this.myHttpUtilsInterface = httpUtilsInterface;
    }

    /**
     * flag is never sent to the server; it only lets the listener match callbacks to calls.
     */
    public void postjson(String url, final String flag) {
        try {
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
                        // Only Result is required on success. RetValue is not read here, so the
                        // listener extracts whatever fields it needs from the object.
                        String Result = jsonObject.getString("Result");
                        if ("1".equals(Result)) {//访问成功
                            // Passes the full envelope, including Result and any PromptMsg, rather
                            // than just its payload.
                            myHttpUtilsInterface.onSuccess(jsonObject, call, response, flag);

                        } else {//访问失败
                            // A missing PromptMsg throws in getString and is reported through the
                            // catch as "访问异常".
                            String PromptMsg = jsonObject.getString("PromptMsg");
                            if (!"".equals(PromptMsg)) {
                                Toast.makeText(context, PromptMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
                            }
                            myHttpUtilsInterface.onError(null, "访问失败", flag);

                        }
                    } catch (Exception e) {
                        // Also catches exceptions from the listener's onSuccess, after which
                        // onError is delivered too. The later onAfter stop then sees a null field
                        // and does nothing.
                        e.printStackTrace();
                        stopProgressDialog();
                        myHttpUtilsInterface.onError(null, "访问异常", flag);
                        Toast.makeText(context, "访问异常", Toast.LENGTH_SHORT).show();
                    }
                }

                // The dialog is not stopped here; the onAfter call that follows closes it.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
                    myHttpUtilsInterface.onError(null, "访问失败", flag);
                }

                // Runs after both success and error, so the dialog normally closes here.
                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    stopProgressDialog();
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised synchronously while the request is built or enqueued.
            e.printStackTrace();
            Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
            myHttpUtilsInterface.onError(null, "访问失败", flag);
            stopProgressDialog();
        }
    }

    // 启动进度条
    private void startProgressDialog() {
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(context);
            myProgressDialog.setMessage("");
        }
        myProgressDialog.show();
    }

    // 停止进度条
    private void stopProgressDialog() {
        // Clearing the field after cancel and dismiss makes repeat calls harmless and lets the
        // next start create a new dialog.
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }
}
