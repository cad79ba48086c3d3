// Stands in for a carrier sign-in SDK page helper (cn.com.chinatelecom.account.lib.ui): feeds the progress bar.
package cn.com.chinatelecom.account.lib.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeClient extends WebChromeClient {
    private final WebViewActivity mActivity;

    ChromeClient(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mActivity.progressBar.setProgress(newProgress);
    }
}
