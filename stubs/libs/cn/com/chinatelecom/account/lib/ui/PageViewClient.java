// Stands in for a carrier sign-in SDK page helper (cn.com.chinatelecom.account.lib.ui): keeps links in the page.
package cn.com.chinatelecom.account.lib.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links in the same page and shows the progress bar while a page loads.
 */
class PageViewClient extends WebViewClient {
    private final WebViewActivity mActivity;

    PageViewClient(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mActivity.progressBar.setVisibility(View.GONE);
    }
}
