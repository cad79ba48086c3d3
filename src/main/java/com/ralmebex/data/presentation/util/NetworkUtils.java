/*
 * Checks the device's current connectivity through the platform ConnectivityManager: whether an
 * active network is available and whether that network is Wi-Fi.
 */
package com.ralmebex.data.presentation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * Returns true only when an active network exists and reports itself available; any Throwable,
     * including one from the service lookup, is printed and treated as no network.
     */
    public static boolean hasNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.
                            getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            } else
                return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike hasNetwork, this catches nothing, so a failing service lookup propagates to the
     * caller.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info1;
        boolean res = false;
        info1 = cm
                .getActiveNetworkInfo();
        // With no active network the result stays false.
        if (info1 != null) {
            res = info1
                    .getType() == ConnectivityManager.TYPE_WIFI;
        }
        return res;
    }
}
