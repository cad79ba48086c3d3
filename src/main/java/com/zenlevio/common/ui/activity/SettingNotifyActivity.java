/*
 * Shows the notification settings screen and records the activity's creation time as an HH:mm:ss
 * string in currentTime. It also receives clicks from the do-not-disturb switch and the prompt
 * view.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingNotifyActivity extends BaseActivity {

    String currentTime;
    //免打扰模式
    @InjectView(R.id.trouble_free)
    SwitchCompat mTroubleFree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notify);

        // SimpleDateFormat here uses the device's default locale and time zone, and HH is the
        // 24-hour clock, for example 14:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        currentTime = formatter.format(curDate);

    }

    @OnClick({ R.id.trouble_free, R.id.prompt})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.trouble_free:
                break;
        }
    }
}
