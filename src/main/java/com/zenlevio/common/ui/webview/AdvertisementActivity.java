/*
 * Loads into a ProgressWebView the URL passed as Navigator's extra string, with JavaScript
 * enabled, and makes the back key step back through the page history before it closes the screen.
 */
package com.zenlevio.common.ui.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.widget.ProgressWebView;

/**
 * Shows the web page given as the extra string: banner links and VIP detail pages.
 */
public class AdvertisementActivity extends BaseActivity {

    protected ProgressWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);
        // Must come after setContentView, since the web view is looked up in the layout just set.
        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(Navigator.getExtraString(getIntent()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first; only when there is no earlier page does the
        // key fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
