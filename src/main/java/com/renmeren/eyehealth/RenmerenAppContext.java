package com.renmeren.eyehealth;

import android.content.Context;

/**
 * 应用上下文，聊天初始化之后由 MyApplication 调用
 */
public class RenmerenAppContext {
    private static RenmerenAppContext mRenmerenAppContext;
    private Context mContext;

    private RenmerenAppContext(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        if (mRenmerenAppContext == null) {
            mRenmerenAppContext = new RenmerenAppContext(context);
        }
    }
}
