package com.zenlevio.common.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.User;

/**
 * Keeps the logged-in user as JSON in the SharedPreferences file "account", so the login
 * survives a restart of the app.
 */
public class AccountManager {
    private static final String PREFS_NAME = "account";
    private static final String KEY_USER = "current_user";

    /**
     * The stored user, or null when nobody is logged in. Each call returns a fresh copy, so a
     * change is kept only after store().
     */
    public static User getCurrentUser() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /**
     * Replaces the stored user, at login and after every profile change.
     */
    public static void store(User user) {
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    public static boolean isLoggedIn() {
        return prefs().contains(KEY_USER);
    }

    public static void logout() {
        prefs().edit().remove(KEY_USER).commit();
    }

    private static SharedPreferences prefs() {
        return BaseApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
