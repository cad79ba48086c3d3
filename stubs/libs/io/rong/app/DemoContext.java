// Stands in for the IM demo's app context (io.rong.app.DemoContext): the known users and the friends.
package io.rong.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.UserInfo;

public class DemoContext {
    private static DemoContext sInstance;

    private final List<UserInfo> mUserInfos = new ArrayList<UserInfo>();
    private final List<UserInfo> mFriends = new ArrayList<UserInfo>();

    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new DemoContext();
        }
    }

    /** Null before {@link #init(Context)}. */
    public static DemoContext getInstance() {
        return sInstance;
    }

    public List<UserInfo> getUserInfos() {
        return mUserInfos;
    }

    public List<UserInfo> getFriends() {
        return mFriends;
    }
}
