/*
 * Stand-in for the RongCloud IMKit entry point io.rong.imkit.RongIM (not served). Connecting goes
 * through the RongIMClient stand-in (see the token rule there), which also counts the connected
 * user's unread messages: an unread observer is told the count when it registers and whenever it
 * changes.
 */
package io.rong.imkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<IUnReadMessageObserver> unreadObservers = new ArrayList<>();

    public static void init(Context ctx) {
        INSTANCE.unreadObservers.clear();
        RongIMClient.getInstance().setOnUnreadChanged(new Runnable() {
            @Override
            public void run() {
                for (IUnReadMessageObserver observer : INSTANCE.unreadObservers) {
                    observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount());
                }
            }
        });
        RongIMClient.init(ctx);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
            Conversation.ConversationType... conversationTypes) {
        unreadObservers.add(observer);
        // The conversationTypes argument is ignored. The count given is the total unread for the
        // connected user, whereas IMKit counts only the conversation types passed.
        observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount());
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        return userInfoCache.get(userId);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        currentUserInfo = null;
    }
}
