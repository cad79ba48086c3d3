/*
 * Shows a help page from the app's bundled assets in a WebView. It loads the doctor page when
 * Utils.isDoctorFlavor() is true and the patient page otherwise; both HTML files must be packaged
 * in the assets folder.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.utilities.Utils;

public class HelpFeedbackActivity extends BaseActivity {

    @InjectView(R.id.licensing_service)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_licensing_and_service_agreements);
        if (Utils.isDoctorFlavor()) {
            webView.loadUrl("file:///android_asset/help_doctor.html");
        } else {
            webView.loadUrl("file:///android_asset/help_patient.html");
        }
    }

}
