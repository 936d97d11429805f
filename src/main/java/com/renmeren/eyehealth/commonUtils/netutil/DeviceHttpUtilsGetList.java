/*
 * Posts to a URL and turns the envelope's "RetValue" into a list of the caller's class via
 * JsonUitl.stringToList for a DeviceInterfaceList listener. The DeviceType string is echoed as the
 * flag on every listener callback, so one listener can tell several requests apart. A progress
 * dialog is shown in onBefore and closed in onAfter. A "Result" other than "1", a parse failure or
 * a transport error produces a toast and onListError with a null object.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceHttpUtilsGetList {
    private Context context;
    private DeviceInterfaceList myHttpUtilsInterface;

    /**
     * Created lazily by startProgressDialog and cleared by stopProgressDialog, and shared by any
     * requests this instance has in flight.
     */
    private CustomProgressDialog myProgressDialog = null;

    public DeviceHttpUtilsGetList(Context context, DeviceInterfaceList httpUtilsInterface) {
        this.context = context;
        this.myHttpUtilsInterface = httpUtilsInterface;
    }

    /**
     * cls is the element type that RetValue's entries are converted to. DeviceType is never sent
     * to the server; it only tags the callbacks.
     */
    public void postlist(final Class cls, String url, final String DeviceType) {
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
                        String Result = jsonObject.getString("Result");
                        // Android's getString returns the JSON text of the value even when it is
                        // an array, and that text is what gets passed to stringToList.
                        String RetValue = jsonObject.getString("RetValue");
                        if ("1".equals(Result)) {//访问成功
                            // Conversion happens only on Result "1"; if it throws, the catch below
                            // reports "访问异常" instead of a list.
                            List<Object> listData = JsonUitl.stringToList(RetValue, cls);
                            myHttpUtilsInterface.onListSuccess(listData, call, response, DeviceType);
                        } else {//访问失败
                            String PromptMsg = jsonObject.getString("PromptMsg");
                            if (!"".equals(PromptMsg)) {
                                Toast.makeText(context, PromptMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
                            }
                            // The listener gets the generic "访问失败" text, not PromptMsg, which is
                            // only shown in the toast.
                            myHttpUtilsInterface.onListError(null, "访问失败", DeviceType);
                        }
                    } catch (Exception e) {
                        // Stopping here is a no-op for the later onAfter call because the field is
                        // already null.
                        e.printStackTrace();
                        stopProgressDialog();
                        myHttpUtilsInterface.onListError(null, "访问异常", DeviceType);
                        Toast.makeText(context, "访问异常", Toast.LENGTH_SHORT).show();
                    }
                }

                // The dialog is left open on this path; the onAfter call that follows is what
                // closes it.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
                    myHttpUtilsInterface.onListError(null, "访问失败", DeviceType);
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    stopProgressDialog();
                }
            });
        } catch (Exception e) {
            // Handles exceptions raised synchronously while the request is built or enqueued,
            // still tagged with DeviceType.
            e.printStackTrace();
            Toast.makeText(context, "访问失败", Toast.LENGTH_SHORT).show();
            myHttpUtilsInterface.onListError(null, "访问失败", DeviceType);
            stopProgressDialog();
        }
    }

    // 启动进度条
    private void startProgressDialog() {
        // Reuses an existing dialog if one is open, so a second request before a stop shows the
        // same instance again.
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(context);
            myProgressDialog.setMessage("");
        }
        myProgressDialog.show();
    }

    // 停止进度条
    private void stopProgressDialog() {
        // Clearing the field after cancel and dismiss lets the next start build a new dialog.
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

}
