// Stands in for the carrier sign-in SDK's page helpers (cn.com.chinatelecom.account.lib.utils.AuthActivityUtils).
package cn.com.chinatelecom.account.lib.utils;

import java.util.Map;

public class AuthActivityUtils {

    /** The params as " key/value" pairs to append to a user agent. */
    public static String getUserAgentStringParams(Map<?, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> pair : params.entrySet()) {
            text.append(' ').append(pair.getKey()).append('/').append(pair.getValue());
        }
        return text.toString();
    }
}
