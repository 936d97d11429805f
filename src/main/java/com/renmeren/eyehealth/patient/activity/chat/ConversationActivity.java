/*
 * Shows a one-to-one chat. The header title comes from the launching URI's "title" query
 * parameter, and the body is a ConversationFragmentEx added into fl_conversation on first creation
 * only.
 */
package com.renmeren.eyehealth.patient.activity.chat;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.renmeren.eyehealth.R;

/**
 * 单聊界面：由 rong://包名/conversation/private?targetId=..&title=.. 打开，内嵌 ConversationFragmentEx
 */
public class ConversationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        Uri uri = getIntent().getData();
        TextView tv_title = (TextView) findViewById(R.id.tv_conversation_title);
        // With no URI the title is empty; a URI without "title" gives null from getQueryParameter.
        tv_title.setText(uri == null ? "" : uri.getQueryParameter("title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation, new ConversationFragmentEx()).commit();
        }
    }
}
