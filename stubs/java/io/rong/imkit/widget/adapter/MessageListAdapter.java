/*
 * Stand-in for the RongCloud IMKit message list adapter io.rong.imkit.widget.adapter.MessageListAdapter
 * (not served): one TextView row per message, the current user's own messages on the right.
 * Subclasses may override newView and bindView.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MessageListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<Message> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void add(Message message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        TextView tv = new TextView(context);
        tv.setPadding(24, 16, 24, 16);
        return tv;
    }

    /**
     * IMKit's adapter binds UIMessage wrappers, but this stub passes plain Message objects to
     * bindView.
     */
    protected void bindView(View v, int position, Message data) {
        boolean mine = data.getSenderUserId() != null
                && data.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
        TextView tv = (TextView) v;
        tv.setGravity(mine ? Gravity.END : Gravity.START);
        tv.setText(data.getText());
    }
}
