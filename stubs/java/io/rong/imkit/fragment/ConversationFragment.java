/*
 * Stand-in for the RongCloud IMKit chat screen io.rong.imkit.fragment.ConversationFragment (not
 * served). Built in code: the message list rc_list inside rc_layout_msg_list, over a RongExtension
 * (rc_extension). The conversation comes from the URI the host activity was started with
 * (rong://<package>/conversation/<type>?targetId=...). It shows the messages between the connected
 * user and the target, both ways, and marks the target's messages read; messages sent go to the
 * RongIMClient stand-in, which delivers them inside this process.
 */
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment implements RongExtension.IExtensionClickListener {
    private Uri uri;
    private String targetId;
    private RongExtension extension;
    private MessageListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = getActivity();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout msgLayout = new FrameLayout(c);
        msgLayout.setId(id(c, "rc_layout_msg_list"));
        ListView list = new ListView(c);
        list.setId(id(c, "rc_list"));
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = onResolveAdapter(c);
        list.setAdapter(adapter);
        msgLayout.addView(list);
        root.addView(msgLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(c);
        extension.setFragment(this);
        extension.setExtensionClickListener(this);
        root.addView(extension, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return root;
    }

    private static int id(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment(getUri());
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * The Uri comes only from the data of the host activity's intent and is then kept. IMKit's own
     * fragment can also be given its Uri through setUri, which this stub lacks.
     */
    public Uri getUri() {
        if (uri == null && getActivity() != null) uri = getActivity().getIntent().getData();
        return uri;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    protected void initFragment(Uri uri) {
        if (uri == null) return;
        targetId = uri.getQueryParameter("targetId");
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(uri.getLastPathSegment())) type = t;
        }
        extension.setConversation(type, targetId);
        for (Message m : RongIMClient.getInstance().getHistoryMessages(targetId)) {
            adapter.add(m);
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(targetId);
    }

    public void onReadReceiptStateClick(Message message) {
    }

    public void onWarningDialog(String msg) {
        new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton("确定", null).show();
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        Message message = new Message(targetId, RongIMClient.getInstance().getCurrentUserId(), text,
                System.currentTimeMillis());
        RongIMClient.getInstance().sendMessage(message);
        adapter.add(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }
}
