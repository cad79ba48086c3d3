/*
 * Shows the bank name and total amount taken from the launching intent's extras, with one button
 * that opens the wallet screen and closes this one. loadData runs right after setContentView,
 * since the text views it fills belong to that layout.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

public class PresentSuccessActivity extends BaseActivity{

    @InjectView(R.id.text_present_bank_name)
    TextView mPresentBankNameTextView;
    @InjectView(R.id.text_present_money)
    TextView mPresentMoneyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_success);
        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        // Both values are read through Navigator helpers from the extras of the intent that
        // started this screen.
        mPresentBankNameTextView.setText(Navigator.getExtraBankName(intent));
        mPresentMoneyTextView.setText(Navigator.getExtraTotalMoney(intent));
    }

    @OnClick(R.id.btn_present_success)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_present_success:
                Navigator.startWallet(this);
                // Finishing after starting the wallet removes this screen from the back stack, so
                // going back does not return here.
                finish();
                break;
        }
    }
}
