/*
 * Shows one doctor's profile header above a month-switching calendar that runs from today to one
 * month ahead. onCreate reads the Doctor from the launching intent, fills the header views from it
 * and then sets up the calendar, with the activity itself handling day clicks. mDoctor is the
 * state shared by every later step, which is why onCreate stops before any view setup when it is
 * missing.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOutOneDay;

import java.util.Calendar;

import welralio.model.CalendarDay;
import welralio.view.MonthSwitchView;
import welralio.view.MonthView;

public class SetOutpatientShowActivity extends BaseActivity implements MonthView.OnDayClickListener{
    @InjectView(R.id.view_month)                 MonthSwitchView          mMonthPagerView;
    @InjectView(R.id.text_doctor_name)           TextView                 mNameTextView;
    @InjectView(R.id.imageview_avatar)           SimpleDraweeView         imageviewAvatar;
    @InjectView(R.id.text_doctor_title)          TextView                 textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital)       TextView                 textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)           TextView                 textDoctorDept;
    @InjectView(R.id.text_doctor_desc)           TextView                 textDoctorConsultRp;
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;

    private Doctor          mDoctor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_outpatient_show);
        // When the extra is absent, parseIntentData calls finish(), but finish() does not leave
        // onCreate. The null check below is what keeps the two update methods from reading a null
        // mDoctor.
        parseIntentData();
        if (mDoctor == null) {
            return;
        }
        updateDataMessage();
        updateData();
    }

    /**
     * Calendar.add clamps the day to the length of the target month. For example, starting on 31
     * January gives an end of 28 or 29 February, not a date in March.
     */
    private void updateData() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        CalendarDay start = new CalendarDay(cal.getTimeInMillis());
        cal.add(Calendar.MONTH, 1);
        CalendarDay end = new CalendarDay(cal.getTimeInMillis());
        mMonthPagerView.setData(start, end,mDoctor);
        mMonthPagerView.setOnDayClickListener(this);
        // The selection starts on today, which is also the start of the range.
        mMonthPagerView.setSelectDay(new CalendarDay(System.currentTimeMillis()));
    }

    private void parseIntentData() {
        // The key "extra_doctor" must match the one the caller uses, and the extra must be a
        // Doctor or this cast throws.
        mDoctor = (Doctor) getIntent().getSerializableExtra("extra_doctor");
        if(mDoctor == null){ finish(); }
    }

    private void updateDataMessage() {
        mNameTextView.setText(mDoctor.userName);
        // photoPath is appended directly after the fixed host string, so any separating slash must
        // come from photoPath.
        imageviewAvatar.setImageURI(Uri.parse("http://image.example" + mDoctor.photoPath));
        textDoctorTitle.setText(mDoctor.occupationName);
        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);
        textDoctorTitle.setText(mDoctor.occupationName);

        // Only the values 2, 1 and 3 pick a badge drawable. Any other value leaves whatever image
        // the layout already gives authenticationImage.
        if (mDoctor.authentication == 2){
            authenticationImage.setImageResource(R.drawable.v);
        }
        if (mDoctor.authentication==1){
            authenticationImage.setImageResource(R.drawable.weirenzheng);
        }
        if (mDoctor.authentication==3){
            authenticationImage.setImageResource(R.drawable.renzhengshibai);
        }
    }

    @Override
    public void onDayClick(CalendarDay calendarDay, DoctorOutOneDay doctorOutOneDay) {

        // When isFriend is anything but 1, a short toast says that booking an on-site consultation
        // is open only to friends and asks the user to befriend the doctor first. When isFriend is
        // 1, nothing happens here.
        if(mDoctor.isFriend != 1){
            Toast.makeText(this,"预约现场咨询只对好友开放，请先尝试与医生成为好友",Toast.LENGTH_SHORT).show();
        }
    }
}
