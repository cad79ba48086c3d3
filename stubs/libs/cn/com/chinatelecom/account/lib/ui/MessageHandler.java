// Stands in for a carrier sign-in SDK page helper (cn.com.chinatelecom.account.lib.ui): loads the pages asked for.
package cn.com.chinatelecom.account.lib.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * what 100: load "requestUrl" in the page, posting "postData" when there is any.
 */
class MessageHandler extends Handler {
    private final WebViewActivity mActivity;

    MessageHandler(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 100 || mActivity.webView == null) {
            return;
        }
        String url = msg.getData().getString("requestUrl");
        String postData = msg.getData().getString("postData");
        if (TextUtils.isEmpty(postData)) {
            mActivity.webView.loadUrl(url);
        } else {
            mActivity.webView.postUrl(url, postData.getBytes());
        }
    }
}
