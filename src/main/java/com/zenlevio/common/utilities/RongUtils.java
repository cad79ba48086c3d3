package com.zenlevio.common.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenlevio.common.BaseApp;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Connection of the IM client. The token is kept in the SharedPreferences file "rong".
 */
public class RongUtils {
    private static final String TAG = "RongUtils";
    private static final String PREFS_NAME = "rong";
    private static final String KEY_TOKEN = "token";

    public static void saveRongToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).commit();
    }

    /**
     * Connects with the saved token. Does nothing while nobody is logged in or no token is saved.
     */
    public static void connectRong() {
        String token = prefs().getString(KEY_TOKEN, null);
        if (Strings.isBlank(token) || !AccountManager.isLoggedIn()) {
            return;
        }
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.w(TAG, "token refused");
            }

            @Override
            public void onSuccess(String userId) {
                Log.d(TAG, "connected as " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.w(TAG, "connect failed: " + errorCode);
            }
        });
    }

    private static SharedPreferences prefs() {
        return BaseApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
