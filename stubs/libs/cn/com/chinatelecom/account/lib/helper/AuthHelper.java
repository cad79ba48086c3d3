// Stands in for the carrier sign-in SDK's helper (cn.com.chinatelecom.account.lib.helper.AuthHelper); it grants nothing.
package cn.com.chinatelecom.account.lib.helper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;

public class AuthHelper {

    /** The device facts the sign-in page is told through the user agent. */
    public static Map<String, String> getUserAgentParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneSys", "Android");
        params.put("sysVersion", DeviceInfoUtil.getSysVersion());
        return params;
    }

    /** No carrier service is reached: the answer is always a failure with no data. */
    public static String requestResult(Context context, String appId, String appSecret, Map<?, ?> userAgentParams,
                                       String loginJson) {
        return "{\"result\":-1,\"msg\":\"carrier sign-in is not available\"}";
    }
}
