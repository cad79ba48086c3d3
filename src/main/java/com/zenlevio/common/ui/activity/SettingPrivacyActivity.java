/*
 * Shows the privacy settings layout and adds no behaviour of its own beyond BaseActivity.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.R;

public class SettingPrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);
    }
}
