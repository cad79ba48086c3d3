// Stands in for the carrier sign-in SDK's result texts (cn.com.chinatelecom.account.lib.utils.StateCodeDescription).
package cn.com.chinatelecom.account.lib.utils;

public class StateCodeDescription {

    /** -7002: the user left the sign-in page. */
    public static String getCodeDescription(int code) {
        return code == -7002 ? "用户取消登录" : "登录失败(" + code + ")";
    }
}
