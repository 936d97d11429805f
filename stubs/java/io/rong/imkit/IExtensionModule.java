/*
 * Stand-in for the RongCloud IMKit io.rong.imkit.IExtensionModule (not served): gives the plugins
 * that the chat extension board shows for a conversation type.
 */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
