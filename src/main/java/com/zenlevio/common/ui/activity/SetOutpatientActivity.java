package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.AccountManager;

import java.util.Calendar;

import welralio.model.CalendarDay;
import welralio.view.MonthViewDoc;

/**
 * The doctor's own outpatient calendar, this month and the next, with the days that have sessions
 * circled. A tap on a day from today on opens its morning and afternoon sessions; the months reload
 * when that screen reports a change.
 */
public class SetOutpatientActivity extends BaseActivity implements MonthViewDoc.OnDayClickListener {

    private static final int MONTHS = 2;

    private MonthViewDoc[] mMonthViews = new MonthViewDoc[MONTHS];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_outpatient);
        LinearLayout container = (LinearLayout) findViewById(R.id.container_set_outpatient_months);
        CalendarDay today = new CalendarDay(System.currentTimeMillis());
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DATE, 1);
        for (int i = 0; i < MONTHS; i++) {
            TextView title = new TextView(this);
            title.setText(new CalendarDay(month).getMonthYear());
            title.setPadding(32, 16, 32, 0);
            container.addView(title);
            month.add(Calendar.MONTH, 1);

            MonthViewDoc monthView = new MonthViewDoc(this);
            monthView.setUser(AccountManager.getCurrentUser());
            monthView.setFirstDay(today);
            monthView.setOnDayClickListener(this);
            // Builds the month's days and loads its sessions.
            monthView.setMonthPosition(i);
            container.addView(monthView);
            mMonthViews[i] = monthView;
        }
        // SetOutpatientTimeActivity sends this after a session was added or cancelled.
        registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("action.refreshOutpatientTimeShort"));
    }

    @Override
    public void onDayClick(CalendarDay calendarDay) {
        Navigator.startSetOutpatientTimeDoc(this, calendarDay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (int i = 0; i < MONTHS; i++) {
                mMonthViews[i].setMonthPosition(i);
            }
        }
    };
}
