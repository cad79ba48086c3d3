package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenlevio.common.R;

/**
 * Shows the software licence and service agreement linked from the registration form.
 */
public class LicensingAndServiceAgreementsActivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_licensing_and_service_agreements);
        WebView webView = (WebView) findViewById(R.id.licensing_service);
        webView.loadDataWithBaseURL(null, getString(R.string.licensing_and_service_agreements),
                "text/html", "utf-8", null);
    }
}
