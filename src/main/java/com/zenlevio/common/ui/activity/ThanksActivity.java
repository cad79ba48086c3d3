package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * Thanks a doctor with money of one's choice or with a gift from the mall.
 */
public class ThanksActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        findViewById(R.id.btn_thanks_money).setOnClickListener(this);
        findViewById(R.id.btn_thanks_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_thanks_money) {
            Navigator.startRechargeRandom(this, Navigator.getTargetId(getIntent()));
        } else {
            Navigator.startMarkMainActivity(this);
        }
    }
}
