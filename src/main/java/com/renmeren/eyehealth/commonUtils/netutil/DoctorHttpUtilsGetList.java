/*
 * Sends a POST to a URL and turns the JSON reply into a list for a DoctorInterfaceList listener.
 * postlist builds an OkGo request with a 15-second connect timeout. The library callbacks show a
 * progress dialog before the request and close it when the request ends. A reply whose Result is
 * "1" has its RetValue parsed into objects of the caller's class and passed to
 * onDoctorListSuccess. Any other outcome shows a toast and calls onDoctorListError. The caller's
 * flag is handed back unchanged in every callback, so one listener can tell its requests apart.
 */
package com.renmeren.eyehealth.commonUtils.netutil;

import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorHttpUtilsGetList {

    private Context context;
    private DoctorInterfaceList myHttpUtilsInterface;
    /**
     * Created lazily by startProgressDialog and reset to null by stopProgressDialog, so each
     * request gets a new dialog; overlapping requests on one instance share this one field.
     */
    private CustomProgressDialog myProgressDialog = null;
    public DoctorHttpUtilsGetList(Context context, DoctorInterfaceList myHttpUtilsInterface) {
        this.context = context;
        this.myHttpUtilsInterface = myHttpUtilsInterface;
    }

    /**
     * 使用Post方式获取list
     */
    public void postlist(final Class myClass, String url, final String flag) {


        try {

            PostRequest post = OkGo.post(url);



            // Connect timeout in milliseconds: 15000 is 15 seconds.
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

                        // getString throws if the key is absent, which sends control to the catch
                        // below; it also turns a numeric Result of 1 into "1", so both forms pass
                        // the check.
                        String result = jsonObject.getString("Result");
                        String RetValue = jsonObject.getString("RetValue");
                        if ("1".equals(result)) {

                            // JsonUitl converts the RetValue text into a list of instances of the
                            // class the caller passed in.
                            List<Object> list = JsonUitl.stringToList(RetValue, myClass);


                            myHttpUtilsInterface.onDoctorListSuccess(list, call, response, flag);
                        } else {

                            // A missing PromptMsg key throws into the catch; an empty one falls
                            // back to the fixed text, and the listener gets the fixed text either
                            // way, not the server's.
                            String PromptMsg = jsonObject.getString("PromptMsg");
                            if (!"".equals(PromptMsg)) {
                                Toast.makeText(context,PromptMsg,Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,"访问失败",Toast.LENGTH_SHORT).show();
                            }
                            myHttpUtilsInterface.onDoctorListError(null, "访问失败", flag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in this block, including one thrown by the listener, lands
                        // here; closing the dialog twice (here and in onAfter) does nothing
                        // harmful because stopProgressDialog checks for null.
                        stopProgressDialog();
                        myHttpUtilsInterface.onDoctorListError(null, "访问异常", flag);
                        Toast.makeText(context,"访问异常",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(context,"访问失败",Toast.LENGTH_SHORT).show();
                    myHttpUtilsInterface.onDoctorListError(null, "访问失败", flag);
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    stopProgressDialog();
                }
            });
        } catch (Exception e) {
            // Reached only if building or starting the request throws, before any of the callbacks
            // above have run.
            e.printStackTrace();
            Toast.makeText(context,"访问失败",Toast.LENGTH_SHORT).show();
            myHttpUtilsInterface.onDoctorListError(null, "访问失败", flag);
            stopProgressDialog();
        }


    }


    /**
     * Reuses the dialog if one is already open; otherwise creates it with an empty message before
     * showing it.
     */
    private void startProgressDialog() {
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(context);
            myProgressDialog.setMessage("");
        }

        myProgressDialog.show();

    }

    /**
     * Clearing the field after dismissing makes repeat calls no-ops and forces the next start to
     * build a new dialog.
     */
    private void stopProgressDialog() {
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }
}
