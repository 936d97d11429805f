/*
 * Sends a POST to a URL and hands the whole parsed JSON reply to an InterfaceJson listener.
 * postjson starts the OkGo request with a 15-second connect timeout. A progress dialog is shown
 * before the request and closed by onAfter. A Result of "1" passes the full JSONObject to
 * onSuccess. Server refusals, parse failures and network errors instead show a message through
 * Tools.showDialog and call onError with null and the same fixed text. The int flag comes back
 * unchanged, so the caller can match replies to requests.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtilsGetJson {

    private Context context;
    private InterfaceJson myHttpUtilsInterface;
    /**
     * Shared by startProgressDialog and stopProgressDialog; null means no dialog is currently
     * open.
     */
    private CustomProgressDialog myProgressDialog = null;
    public HttpUtilsGetJson(Context context, InterfaceJson myHttpUtilsInterface) {
        this.context = context;
        this.myHttpUtilsInterface = myHttpUtilsInterface;
    }

    /**
     * 使用Post方式获取json
     */
    public void postjson(String url, final int flag) {


              try {

            PostRequest post = OkGo.post(url);
            // 15000 milliseconds, i.e. a 15-second connect timeout.
            post.connTimeOut(15000);
            post.execute(new StringCallback() {

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    startProgressDialog();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getString raises an exception for a missing key, which falls to the
                        // catch, and turns a numeric 1 into "1".
                        String result = jsonObject.getString("Result");

                        if ("1".equals(result)) {



                            // The listener receives the whole reply, not just one field, so it
                            // must pick out the fields it needs itself.
                            myHttpUtilsInterface.onSuccess(jsonObject, call, response, flag);
                        } else {
                            // An empty PromptMsg is replaced by the fixed text; onError always
                            // receives the fixed text rather than the server's message.
                            String PromptMsg = jsonObject.getString("PromptMsg");
                            if (!"".equals(PromptMsg)) {
                                Tools.showDialog(context, PromptMsg);
                            } else {
                                Tools.showDialog(context, "请求数据失败，请稍后访问");
                            }
                            myHttpUtilsInterface.onError(null, "请求数据失败，请稍后访问", flag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Also catches exceptions thrown by the listener in onSuccess; onAfter
                        // calls stopProgressDialog again, which is harmless once the field is
                        // null.
                        stopProgressDialog();
                        myHttpUtilsInterface.onError(null, "请求数据失败，请稍后访问", flag);
                        Tools.showDialog(context, "请求数据失败，请稍后访问");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // The listener is told first and the message dialog is shown afterwards.
                    myHttpUtilsInterface.onError(null, "请求数据失败，请稍后访问", flag);
                             Tools.showDialog(context, "请求数据失败，请稍后访问");
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    stopProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures while building or starting the request, before any callback has run.
            myHttpUtilsInterface.onError(null, "请求数据失败，请稍后访问", flag);
            Tools.showDialog(context, "请求数据失败，请稍后访问");
            stopProgressDialog();
        }


    }


    /**
     * Only creates a dialog when none exists, so a second call just shows the existing one again.
     */
    private void startProgressDialog() {
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(context);
            myProgressDialog.setMessage("");
        }

        myProgressDialog.show();

    }

    /**
     * cancel and dismiss are both called, then the field is cleared so the next request creates a
     * new dialog.
     */
    private void stopProgressDialog() {
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }
}
