// Stands in for the carrier sign-in SDK's device info (cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil).
package cn.com.chinatelecom.account.lib.utils;

import android.os.Build;

public class DeviceInfoUtil {

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
