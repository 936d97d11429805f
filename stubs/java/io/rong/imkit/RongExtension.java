/*
 * Stand-in for the RongCloud IMKit input bar io.rong.imkit.RongExtension (not served). Built in
 * code: the row ext_main_bar (plugin toggle rc_plugin_toggle, text input, emoticon toggle, send
 * button) over a board with one button (drawable + title) per plugin of the modules registered in
 * RongExtensionManager. The stand-in has no emoticons: both toggles open and close the board. View
 * ids are the app's resource ids of those names (declared in the app's values/ids.xml).
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout implements View.OnClickListener {
    /** 由会话界面实现，接收输入栏的点击 */
    public interface IExtensionClickListener {
        void onPluginToggleClick(View v, ViewGroup extensionBoard);

        void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

        void onSendToggleClick(View v, String text);
    }

    private final ImageView pluginToggle;
    private final ImageView emoticonToggle;
    private final EditText input;
    private final Button send;
    private final LinearLayout board;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private IExtensionClickListener listener;
    private Fragment fragment;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setId(id(context, "rc_extension"));
        LinearLayout bar = new LinearLayout(context);
        bar.setId(id(context, "ext_main_bar"));
        pluginToggle = new ImageView(context);
        pluginToggle.setId(id(context, "rc_plugin_toggle"));
        pluginToggle.setImageResource(android.R.drawable.ic_input_add);
        input = new EditText(context);
        emoticonToggle = new ImageView(context);
        emoticonToggle.setImageResource(android.R.drawable.btn_star);
        send = new Button(context);
        send.setText("发送");
        bar.addView(pluginToggle);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(emoticonToggle);
        bar.addView(send);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        board = new LinearLayout(context);
        board.setVisibility(GONE);
        addView(board, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pluginToggle.setOnClickListener(this);
        emoticonToggle.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** 设置会话，并按已注册模块给出的插件重建面板 */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.targetId = targetId;
        plugins.clear();
        board.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) plugins.addAll(list);
        }
        for (final IPluginModule plugin : plugins) {
            TextView button = new TextView(getContext());
            button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            button.setText(plugin.obtainTitle(getContext()));
            button.setPadding(20, 20, 20, 20);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            board.addView(button);
        }
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == send) {
            String text = input.getText().toString();
            if (text.trim().length() == 0) return;
            if (listener != null) listener.onSendToggleClick(v, text);
            input.setText("");
            return;
        }
        // 先通知监听者（此时仍是点击前的展开状态），再切换面板
        if (listener != null) {
            if (v == pluginToggle) listener.onPluginToggleClick(v, board);
            else listener.onEmoticonToggleClick(v, board);
        }
        board.setVisibility(isExtensionExpanded() ? GONE : VISIBLE);
    }

    /** 请求码低 8 位是插件自己的，高位记下插件序号 + 1，结果由 onActivityPluginResult 送回 */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        int index = plugins.indexOf(plugin);
        // Unlike IMKit, which throws IllegalArgumentException when requestCode uses more than its
        // low 8 bits, this stub silently masks off the higher bits.
        fragment.startActivityForResult(intent, ((index + 1) << 8) + (requestCode & 0xff));
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < plugins.size()) {
            plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
