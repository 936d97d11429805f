/*
 * Subclasses the RongIM message list adapter, passing only the context on and changing no
 * behaviour.
 */
package com.renmeren.eyehealth.patient.activity.chat;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 会话界面的消息列表适配器（ConversationFragmentEx.onResolveAdapter 使用）
 */
public class ConversationAdapterEx extends MessageListAdapter {

    public ConversationAdapterEx(Context context) {
        super(context);
    }
}
