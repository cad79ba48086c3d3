/*
 * Base Application that, at startup, initializes Fresco with an OkHttp-backed image pipeline, then
 * publishes itself and its application context through static accessors and records the package
 * name. Those static getters return null until onCreate has run, so code that uses them must run
 * after startup. On top of this it builds a version string and reads three flags from Prefs-backed
 * preferences, and isFirstEnterApp compares a stored value with that version string.
 */
package com.zenlevio.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenlevio.common.configs.ImagePipelineConfigFactory;
import com.zenlevio.common.utilities.AppInfo;

import me.alexrs.prefs.lib.Prefs;

public class BaseApp extends Application {

    public static String PACKAGE_NAME;
    private static Context sAppContext;
    private static BaseApp mInstance;
    private AppInfo mAppInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before mInstance and sAppContext are assigned, so getInstance() and getAppContext()
        // still return null while this call is running.
        Fresco.initialize(this, ImagePipelineConfigFactory.getOkHttpImagePipelineConfig(getApplicationContext()));
        mInstance = this;
        sAppContext = getApplicationContext();
        initPackageName();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    public static BaseApp getInstance() {
        return mInstance;
    }

    /**
     * Builds the AppInfo the first time it is asked for and hands back that same object on later
     * calls.
     */
    public static AppInfo getAppInfo() {
        if (getInstance().mAppInfo == null)
            getInstance().mAppInfo = new AppInfo(getAppContext());
        return getInstance().mAppInfo;
    }

    private void initPackageName() {
        PACKAGE_NAME = getPackageName();
    }

    /**
     * Joins the package name and its versionCode with a colon; for example, package
     * com.example.app at versionCode 12 gives "com.example.app:12". Failing to look up its own
     * package is rethrown as an unchecked exception.
     */
    public String getVersion() {
        StringBuilder sbVersion = new StringBuilder();
        sbVersion.append(PACKAGE_NAME).append(":");
        try {
            sbVersion.append(getPackageManager().getPackageInfo(getPackageName(),
                    0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return sbVersion.toString();
    }

    /**
     * True when nothing is stored under "is_first_enter_app" or the stored value differs from
     * getVersion(), so installing a build with a new versionCode counts as a first entry again.
     */
    public boolean isFirstEnterApp() {
        String ver = Prefs.with(getAppContext()).getString("is_first_enter_app", null);
        return TextUtils.isEmpty(ver) || !ver.equals(getVersion());
    }

    /**
     * True when no login image has been stored.
     */
    public boolean isLoginImage() {
        String loginImage = Prefs.with(getAppContext()).getString("login_image", null);
        return TextUtils.isEmpty(loginImage);
    }
    /**
     * Defaults to false when the flag was never written.
     */
    public boolean isBooleanLogout() {
        return Prefs.with(getAppContext()).getBoolean("is_boolean_logout_app", false);
    }
}
