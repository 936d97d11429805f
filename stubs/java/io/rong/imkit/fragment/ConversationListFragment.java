/*
 * Stand-in for the RongCloud IMKit conversation list io.rong.imkit.fragment.ConversationListFragment
 * (not served): one row per conversation of the connected user in the RongIMClient stand-in (the
 * other side's id and the last message); a tap opens it by rong://<package>/conversation/private?targetId=..&title=..,
 * as the kit does.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationListFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private List<String> targetIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context c = getActivity();
        FrameLayout root = new FrameLayout(c);
        ListView list = new ListView(c);
        TextView empty = new TextView(c);
        empty.setText("暂无会话");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(c, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String targetId = targetIds.get(position);
                Uri uri = Uri.parse("rong://" + c.getPackageName()).buildUpon().appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName())
                        .appendQueryParameter("targetId", targetId).appendQueryParameter("title", targetId).build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient client = RongIMClient.getInstance();
        targetIds = client.getConversationTargetIds();
        adapter.clear();
        for (String targetId : targetIds) {
            List<Message> messages = client.getHistoryMessages(targetId);
            adapter.add(targetId + "\n" + messages.get(messages.size() - 1).getText());
        }
    }
}
