/*
 * Shows the RongIM conversation list in fl_conversationlist. The library's
 * ConversationListFragment is added only on first creation, so a restored one is not duplicated.
 */
package com.renmeren.eyehealth.patient.activity.chat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renmeren.eyehealth.R;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 会话列表（患者主页的消息图标打开）
 */
public class ConversationListActivityMy extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_conversationlist, new ConversationListFragment()).commit();
        }
    }
}
