/*
 * Reads the running app's package name and version name once, when constructed, and keeps both in
 * final fields.
 */
package com.zenlevio.common.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package name and version of the running app, read once.
 */
public class AppInfo {
    private final String mPackageName;
    private final String mVersionName;

    public AppInfo(Context context) {
        mPackageName = context.getPackageName();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(mPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version name null instead of throwing.
            versionName = null;
        }
        mVersionName = versionName;
    }
}
