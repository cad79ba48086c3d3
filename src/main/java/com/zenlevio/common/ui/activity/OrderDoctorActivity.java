/*
 * Shows a calendar of one doctor's outpatient days from today to one month ahead and opens the
 * time-setting screen for a tapped day. onCreate reads the Doctor from the intent, registers a
 * receiver for the refresh action and calls updateData, which hands the date range and doctor to
 * the MonthSwitchView. Each later refresh broadcast runs updateData again to reload the calendar,
 * and onDestroy unregisters the receiver.
 */
package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import butterknife.InjectView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOutOneDay;

import java.util.Calendar;

import welralio.model.CalendarDay;
import welralio.view.MonthSwitchView;
import welralio.view.MonthView;

/**
 * 患者预约医生门诊日历表
 */
public class OrderDoctorActivity extends BaseActivity implements
		MonthView.OnDayClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_doctor);

		mDoctorService = ServiceUtils.getApiService().doctorService();
		// 解析Intent
		parseIntentData();

		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshOrderOutpatientTime");
		// Registered in onCreate and unregistered in onDestroy, so the receiver is live for
		// exactly the activity's lifetime.
		registerReceiver(mRefreshBroadcastReceiver, filter);

		updateData();
	}

	private void parseIntentData() {
		// Null when the extra is absent; the value is passed to the calendar and to the next
		// screen unchanged.
		mDoctor = (Doctor) getIntent().getSerializableExtra("extra_doctor");
	}

	private void updateData() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		CalendarDay startDay = new CalendarDay(calendar.getTimeInMillis());// 当前日期
		// Example: starting on 15 March gives an end day of 15 April; from 31 January, Calendar
		// clamps the end day to the last day of February.
		calendar.add(Calendar.MONTH, 1);// 下一个月
		CalendarDay endDay = new CalendarDay(calendar.getTimeInMillis());
		// Called again on each refresh broadcast, so the view receives a freshly computed range
		// ending one month after the refresh day.
		mMonthPagerView.setData(startDay, endDay, mDoctor);
		// 设置日历点击事件
		mMonthPagerView.setOnDayClickListener(this);
		// Selects today, so the calendar opens on the current date.
		mMonthPagerView.setSelectDay(new CalendarDay(System
				.currentTimeMillis()));// 当前日期
	}

	@InjectView(R.id.view_month)
	MonthSwitchView mMonthPagerView;

	DoctorService mDoctorService;
	private Doctor mDoctor;

	/**
	 * 日历点击事件
	 */
	@Override
	public void onDayClick(CalendarDay day, DoctorOutOneDay doctorOutPatient) {

		// Passes the outpatient day the view supplied for the tapped date, together with the
		// doctor, to the time-setting screen.
		Navigator.startOrderDoctorSetTimeActivity(this, doctorOutPatient,
				mDoctor);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
	}

	/**
	 * Created when the activity is constructed, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again because this receiver only handles this single refresh
			// action.
			if (intent.getAction().equals("action.refreshOrderOutpatientTime")) {
				updateData();
			}
		}
	};

}
