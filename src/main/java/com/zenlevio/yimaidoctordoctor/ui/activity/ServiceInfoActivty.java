/*
 * Every row id in ROWS goes to the one onClick, which starts the matching screen through either
 * the app's own Navigator or the common one. onCreate reads mFromRegister from the launching
 * intent. That flag decides whether the done button is shown and Up is turned off, and whether
 * Back pops normally or moves on to the main screen through toMain.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;

/**
 * The doctor's service settings, one row each: outpatient quotas, fees, weekly outpatient days,
 * the outpatient calendar, paid specials, and the special, VIP and weekend-clinic orders received.
 * Opened right after a doctor registers, "done" and Back go on to the main screen.
 */
public class ServiceInfoActivty extends BaseActivity implements View.OnClickListener {

    /**
     * Every id here must exist in activity_service_info, or findViewById returns null and
     * setOnClickListener throws. Each id also needs a case in onClick, or taps on it do nothing.
     * The done button is listed too, so its click reaches toMain.
     */
    private static final int[] ROWS = {R.id.service_info_outpatient, R.id.service_info_tariff,
            R.id.service_info_out_days, R.id.service_info_calendar, R.id.service_info_special,
            R.id.service_info_special_orders, R.id.service_info_vip, R.id.service_info_weekend_clinic,
            R.id.btn_service_info_done};

    /**
     * Set once in onCreate and read later by onBackPressed.
     */
    private boolean mFromRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_info);
        // Defaults to false, so an intent without the extra keeps the ordinary Back and Up
        // behaviour.
        mFromRegister = getIntent().getBooleanExtra(com.zenlevio.common.Navigator.EXTRA_FROM_REGISTER, false);
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
        if (mFromRegister) {
            // Nothing lies behind this screen after registration: Up is off, "done" leads on.
            findViewById(R.id.btn_service_info_done).setVisibility(View.VISIBLE);
            // getSupportActionBar returns null when the theme has no action bar, so the check
            // avoids a NullPointerException.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // An id without a case falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.service_info_outpatient:
                Navigator.startOutpatientServiceActiivty(this);
                break;
            case R.id.service_info_tariff:
                Navigator.startTariffManagementActivity(this);
                break;
            case R.id.service_info_out_days:
                // Written with its full name because both navigators are called Navigator and only
                // the app one is imported.
                com.zenlevio.common.Navigator.startSetOutpatientFirst(this);
                break;
            case R.id.service_info_calendar:
                Navigator.startOutpatientTimeActiivty(this);
                break;
            case R.id.service_info_special:
                Navigator.startChargeServiceActivity(this);
                break;
            case R.id.service_info_special_orders:
                Navigator.startSpecialReservationServiceActivity(this);
                break;
            case R.id.service_info_vip:
                Navigator.startVipServiceActivity(this);
                break;
            case R.id.service_info_weekend_clinic:
                com.zenlevio.common.Navigator.startDoctorZmOrderActivity(this);
                break;
            case R.id.btn_service_info_done:
                toMain();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After registration nothing useful lies behind, so Back leads on instead of closing the
        // app's only screen.
        if (mFromRegister) {
            toMain();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finishing after the start keeps this screen off the stack, so Back from the main screen does
     * not return here.
     */
    private void toMain() {
        com.zenlevio.common.Navigator.startMainActivity(this);
        finish();
    }
}
