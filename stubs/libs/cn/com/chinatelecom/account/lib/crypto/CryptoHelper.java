// Stands in for the carrier sign-in SDK's crypto (cn.com.chinatelecom.account.lib.crypto.CryptoHelper); it decrypts nothing.
package cn.com.chinatelecom.account.lib.crypto;

import org.json.JSONObject;

public class CryptoHelper {

    /** The result as handed to the app's listener: plain JSON text. */
    public static String wrapResult(JSONObject result, String appSecret) {
        return result.toString();
    }

    /** No carrier data can be read here, so nothing comes out. */
    public static String decryptData(String data, String appSecret) {
        return null;
    }
}
