/*
 * Holds the application context as a single instance and, on the first init call, registers a chat
 * extension module with the Rong IM kit. The kit asks the module for plugins for each conversation
 * type, and the module adds SamplePlugin to the input bar only for private chats.
 */
package com.renmeren.eyehealth;

import android.content.Context;

import com.renmeren.eyehealth.patient.activity.chat.SamplePlugin;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 应用上下文，聊天初始化之后由 MyApplication 调用
 */
public class RenmerenAppContext {
    private static RenmerenAppContext mRenmerenAppContext;
    private Context mContext;

    private RenmerenAppContext(Context context) {
        mContext = context;
        initExtensionModule();
    }

    /**
     * Only the first call creates the instance and registers the module; later calls, even with
     * another context, do nothing.
     */
    public static void init(Context context) {
        if (mRenmerenAppContext == null) {
            mRenmerenAppContext = new RenmerenAppContext(context);
        }
    }

    /**
     * 单聊的输入栏加上“医生诊断”插件
     */
    private void initExtensionModule() {
        RongExtensionManager.getInstance().registerExtensionModule(new IExtensionModule() {
            @Override
            public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
                List<IPluginModule> pluginModules = new ArrayList<>();
                // Group and other conversation types get an empty list, so their input bar shows
                // no extra plugin from this module.
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    pluginModules.add(new SamplePlugin());
                }
                return pluginModules;
            }
        });
    }
}
