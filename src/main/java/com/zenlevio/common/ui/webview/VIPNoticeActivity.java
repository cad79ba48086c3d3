package com.zenlevio.common.ui.webview;

import android.os.Bundle;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.BaseActivity;

/**
 * The terms of the VIP service, opened from the VIP order page.
 */
public class VIPNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_notice);
    }
}
