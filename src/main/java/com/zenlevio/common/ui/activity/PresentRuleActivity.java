/*
 * Shows only the shared empty_common layout, loading no data and setting no click handlers.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.R;

public class PresentRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_common);
    }
}
