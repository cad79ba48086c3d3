// Stands in for a carrier sign-in SDK page helper (cn.com.chinatelecom.account.lib.ui): signs in with the given access token.
package cn.com.chinatelecom.account.lib.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs off the main thread. Asks for the sign-in result of the activity's access token; only a
 * result with data is handed to the app, and the page then closes.
 */
class TokenRequestTask implements Runnable {
    private final WebViewActivity mActivity;

    TokenRequestTask(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        String data;
        try {
            data = mActivity.fetchDecryptedData(new JSONObject().put("accessToken", mActivity.accessToken).toString());
        } catch (JSONException e) {
            return;
        }
        if (data == null) {
            return;
        }
        final String result = data;
        mActivity.messageHandler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.handleResponse(result);
                mActivity.finish();
            }
        });
    }
}
