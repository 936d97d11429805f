/*
 * Stand-in for the RongCloud IM client SDK (io.rong.imlib.RongIMClient, not served). The chat cloud
 * is an outside service and is not rebuilt: this keeps the connection state and the messages sent
 * in this process.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private final Map<String, List<Message>> history = new LinkedHashMap<>();

    /** 进程启动时（RongIM.init）：未连接，没有用户和消息 */
    public static void init(Context context) {
        INSTANCE.logout();
        INSTANCE.history.clear();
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
    }

    /** 客服评价监听：此替身没有客服模块，只接受调用 */
    public void setCustomServiceHumanEvaluateListener(Object listener) {
    }

    /** 本进程内发出的消息（没有云端，不会收到对方的消息） */
    public List<Message> getHistoryMessages(String targetId) {
        List<Message> list = history.get(targetId);
        if (list == null) {
            list = new ArrayList<>();
            history.put(targetId, list);
        }
        return list;
    }

    /** 有消息的会话（对方 id），按首次发消息的先后 */
    public List<String> getConversationTargetIds() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, List<Message>> e : history.entrySet()) {
            if (!e.getValue().isEmpty()) ids.add(e.getKey());
        }
        return ids;
    }

    public void sendMessage(Message message) {
        getHistoryMessages(message.getTargetId()).add(message);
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
