// Stands in for the carrier sign-in SDK's result listener (cn.com.chinatelecom.account.lib.auth.CtListener).
package cn.com.chinatelecom.account.lib.auth;

public interface CtListener {
    /** The sign-in page's result, a JSON string with "result" and "msg". */
    void onCallBack(String result);
}
