/*
 * Adds a doctor-diagnosis button to the chat extension that opens DiagonseActivity for the patient
 * in the current conversation. On a click it reads the indexId that
 * ConversationFragmentEx.initFragment put in the extension's tag and derives the patient id from
 * the target id. It then starts the activity through the extension with request code 1; the result
 * is ignored.
 */
package com.renmeren.eyehealth.patient.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class SamplePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_diagonse_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "医生诊断";
    }
    String targetId;
    Conversation.ConversationType conversationType;
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Both fields are overwritten on every click.
        targetId = extension.getTargetId();
        // This is null if the fragment never set the tag.
        String indexId = (String)extension.getTag(R.id.tag_first);
        Intent  it = new Intent(currentFragment.getActivity(), DiagonseActivity.class);
        it.putExtra("indexId",indexId);
        // String.replace removes every occurrence: stored name "H" and target "H123" give "123".
        if (targetId.contains(new SharePare(currentFragment.getActivity()).readHxname())){
            targetId = targetId.replace(new SharePare(currentFragment.getActivity()).readHxname(),"");
        }
        it.putExtra("patientId",targetId);
        extension.startActivityForPluginResult(it, 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
