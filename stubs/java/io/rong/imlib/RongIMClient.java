/*
 * Stand-in for the RongCloud IM client SDK (io.rong.imlib.RongIMClient, not served). The chat cloud
 * is an outside service and is not rebuilt: this keeps the connection state and, inside this
 * process, does the cloud's one job. A message belongs to the conversation between its sender (the
 * connected user) and its target; whoever connects later as that target receives it, unread until
 * that user opens the conversation.
 *
 * Token rule (no HMAC): the token API stand-in (user/getToken.json) issues "<userId>:<random>".
 * connect() accepts a token whose text before its last ':' (the userId) and after it (the random
 * part) are both non-empty, and reports that userId to onSuccess; any other token gets
 * onTokenIncorrect(). Callbacks come on the main thread, as from the SDK.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    /** 所有用户之间的消息，按发送先后 */
    private final List<Message> messages = new ArrayList<>();
    /** 接收方尚未打开会话读过的消息 */
    private final List<Message> unread = new ArrayList<>();
    private Runnable unreadListener;

    /** 进程启动时（RongIM.init）：未连接，没有用户和消息 */
    public static void init(Context context) {
        INSTANCE.messages.clear();
        INSTANCE.unread.clear();
        INSTANCE.logout();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int i = token == null ? -1 : token.lastIndexOf(':');
                if (i <= 0 || i == token.length() - 1) {
                    INSTANCE.status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                INSTANCE.currentUserId = token.substring(0, i);
                INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                INSTANCE.unreadChanged();
                if (callback != null) callback.onSuccess(INSTANCE.currentUserId);
            }
        });
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void logout() {
        disconnect();
        currentUserId = null;
        unreadChanged();
    }

    /** 客服评价监听：此替身没有客服模块，只接受调用 */
    public void setCustomServiceHumanEvaluateListener(Object listener) {
    }

    /** 当前用户与 targetId 之间的消息（双向），按发送先后 */
    public List<Message> getHistoryMessages(String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (targetId.equals(otherSide(m))) list.add(m);
        }
        return list;
    }

    /** 当前用户的会话（对方 id），按首条消息的先后 */
    public List<String> getConversationTargetIds() {
        List<String> ids = new ArrayList<>();
        for (Message m : messages) {
            String other = otherSide(m);
            if (other != null && !ids.contains(other)) ids.add(other);
        }
        return ids;
    }

    /** 当前用户收发的消息的另一方；与当前用户无关的消息为 null */
    private String otherSide(Message m) {
        if (currentUserId == null) return null;
        if (currentUserId.equals(m.getSenderUserId())) return m.getTargetId();
        return currentUserId.equals(m.getTargetId()) ? m.getSenderUserId() : null;
    }

    public void sendMessage(Message message) {
        messages.add(message);
        unread.add(message);
        unreadChanged();
    }

    /** 当前用户打开与 targetId 的会话：对方发来的消息都已读 */
    public void clearMessagesUnreadStatus(String targetId) {
        for (Iterator<Message> it = unread.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (targetId.equals(m.getSenderUserId()) && m.getTargetId().equals(currentUserId)) it.remove();
        }
        unreadChanged();
    }

    /** 发给当前用户而未读的消息数（未连接时为 0） */
    public int getTotalUnreadCount() {
        int count = 0;
        for (Message m : unread) {
            if (m.getTargetId().equals(currentUserId)) count++;
        }
        return count;
    }

    /** 未读数可能变了（换了用户、来了消息、打开了会话）时调用，RongIM 借此通知它的观察者 */
    public void setOnUnreadChanged(Runnable listener) {
        unreadListener = listener;
    }

    private void unreadChanged() {
        if (unreadListener != null) unreadListener.run();
    }

    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }
}
