/*
 * Screen that only inflates the acquaintance doctor layout when created and holds no logic or
 * state.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.R;

public class AcquaintanceDoctorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acquaintance_doctor);
    }
}
