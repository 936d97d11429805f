/*
 * Adapts the library's conversation screen for a doctor–patient chat. onCreateView looks up the
 * extension bar, the message list, the plugin toggle and the ext_main_bar row. initFragment then
 * reads targetId, indexId, intentFlag and doctorId from the conversation URI and works out which
 * patient and doctor ids apply. It either shows ext_main_bar at once or asks the server for the
 * pair's state, and the reply in onSuccess or onError decides the bar's visibility. The plugin and
 * emoticon toggles scroll the list to its end when the extension opens.
 */
package com.renmeren.eyehealth.patient.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.HttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.InterfaceJson;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ConversationFragmentEx extends ConversationFragment implements InterfaceJson {
    LinearLayout ext_main_bar;
    private HttpUtilsGetJson httpUtilsGetJson;
    private RongExtension rongExtension;
    private ListView listView;
    ImageView rc_plugin_toggle;
    private SharePare pare;
    //标示当前聊天对象的id
    private String mTargetId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookups below use view ids from the layout the library inflates, so they must run
        // after super; pare is created here because initFragment reads it.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        rongExtension = (RongExtension) v.findViewById(R.id.rc_extension);
        View messageListView = findViewById(v, R.id.rc_layout_msg_list);
        listView = (ListView) findViewById(messageListView, R.id.rc_list);
        rc_plugin_toggle = (ImageView) v.findViewById(R.id.rc_plugin_toggle);
        ext_main_bar=(LinearLayout)v.findViewById(R.id.ext_main_bar);
        pare = new SharePare(getActivity());
        return v;
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Makes the library's message list use ConversationAdapterEx instead of its default
        // adapter.
        return new ConversationAdapterEx(context);
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        if (uri!=null){
            mTargetId = uri.getQueryParameter("targetId");
            String  indexId = uri.getQueryParameter("indexId");
            String intentFlag = uri.getQueryParameter("intentFlag");
            String mDoctorId=uri.getQueryParameter("doctorId");
            // Stored as a tag on the extension so that SamplePlugin.onClick can read it back with
            // getTag(R.id.tag_first).
            rongExtension.setTag(R.id.tag_first, indexId);
            String mPatientId;
            // Ids shorter than 37 characters hide the plugin toggle, take the patient id from
            // preferences and keep doctorId from the URI. Longer ids show the toggle only for
            // intentFlag "2", take the doctor id from preferences, and take the patient id as the
            // target id with every readHxname() occurrence removed: stored name H and target H
            // plus P leave P.
            if (mTargetId.length() < 37) {
                rc_plugin_toggle.setVisibility(View.GONE);
                mPatientId = pare.readPatientId();
            }else {
                if ("2".equals(intentFlag)){
                    rc_plugin_toggle.setVisibility(View.VISIBLE);
                }else {
                    rc_plugin_toggle.setVisibility(View.GONE);
                }
                // Stays empty when the target id does not contain the stored name, and the state
                // request is then sent with an empty patient id.
                mPatientId ="";
                if (mTargetId.contains(pare.readHxname())){
                    mPatientId=mTargetId.replace(pare.readHxname(),"");
                }
                mDoctorId = pare.readDoctorId();
            }
            // With intentFlag "2" the bar shows without any request; otherwise its visibility
            // waits for the server reply.
            if ("2".equals(intentFlag)){
                ext_main_bar.setVisibility(View.VISIBLE);
            }else {
                try {
                    // When no doctor id was found, the bar is hidden and a toast is shown instead
                    // of sending a request.
                    if (mDoctorId==null){
                        ext_main_bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"获取聊天状态失败，请重新获取",Toast.LENGTH_SHORT).show();
                    }else {
                        httpUtilsGetJson = new HttpUtilsGetJson(getActivity(),this);
                        String url = UrlUtils.MappingDoctorPatientGetNewStateByPatientId(getActivity(),mPatientId,
                                mDoctorId);
                        // Flag 1 comes back as the flag argument of onSuccess and onError, which
                        // do not check it.
                        httpUtilsGetJson.postjson(url,1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ext_main_bar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onReadReceiptStateClick(Message message) {
    }

    @Override
    public void onWarningDialog(String msg) {
        // Warning dialogs are suppressed only when the URI's last path segment is "chatroom".
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The evaluate listener is cleared only when the activity is finishing, not on an ordinary
        // pause.
        if (getActivity() != null && getActivity().isFinishing()) {
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        // The same 37-character rule as initFragment hides the whole extension for short target
        // ids.
        if (mTargetId.length() < 37) {
            rongExtension.setVisibility(View.GONE);
        } else {
            rongExtension.setVisibility(View.VISIBLE);
            // The scroll runs only when the extension was collapsed before this click, and it is
            // posted with a 100 ms delay instead of running at once. The target row is count minus
            // footers minus headers: 20 rows with one header and one footer select position 18.
            if (!rongExtension.isExtensionExpanded()) {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.requestFocusFromTouch();
                        listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
                    }
                }, 100);
            }
        }


    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);

    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        // Same delayed scroll as the plugin toggle, to the row given by count minus footers minus
        // headers.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
                }
            }, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, Call call, Response response, int flag) {
        try {
            if (null != jsonObject) {
                // getString throws when the key is missing; the catch logs it and leaves the bar
                // as it was.
                String retvalue = jsonObject.getString("RetValue");
                // The literal text "null" is treated the same as an empty value and hides the bar.
                if (retvalue != null && !"null".equals(retvalue) && !"".equals(retvalue)) {
                    ext_main_bar.setVisibility(View.VISIBLE);
                }else {
                    ext_main_bar.setVisibility(View.GONE);
                }
            }else {
                ext_main_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(JSONObject classOfT, String msg, int flag) {
        // Any request failure hides the bar.
        ext_main_bar.setVisibility(View.GONE);
    }
}
