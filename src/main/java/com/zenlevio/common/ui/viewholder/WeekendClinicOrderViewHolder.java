/*
 * Shows one WeekendClinicOrder as a list row from list_item_weekend_clinic_order. The constructor
 * inflates the row through EasyViewHolder and injects ten views from itemView. bindView fills in
 * the status, order number, userName, occupation, hospital, department, visiting hospital, visit
 * date and avatar from the order.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.utilities.Utils;

public class WeekendClinicOrderViewHolder extends EasyViewHolder<WeekendClinicOrder> {
    @InjectView(R.id.imageview_avatar)   SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_special_order_status)
    TextView  textViewOrderStatus;
    @InjectView(R.id.text_special_order_number)
    TextView  textViewOrderNumber;
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.text_special_out_hospital)
    TextView  textDoctorOutHospital;
    @InjectView(R.id.text_special_create_time)
    TextView textViewSpecialCrateTime;

    public WeekendClinicOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_weekend_clinic_order);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(WeekendClinicOrder data) {
        // Status and hospital level are passed through Utils converters instead of being shown
        // raw, so their display text depends on those mappings.
        textViewOrderStatus.setText(Utils.changeZMOrderStatus(data.orderStatus));
        textViewOrderNumber.setText("订单编号："+data.orderNumber);
        mNameTextView.setText(data.userName);
        textDoctorTitle.setText(data.occupationName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmentName);
        // As in the other holders, photoPath is joined onto the fixed host prefix with no
        // separator, so it needs its own leading slash.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example"+data.photoPath));
        // The labelled rows put a fixed prefix in front of the value by string concatenation, so a
        // null field appears as the text "null" after the label.
        textDoctorOutHospital.setText("出诊医院："+data.outHospitalName);
        textViewSpecialCrateTime.setText("就诊时间："+data.outDate);
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(data.hospitalLevel));
    }
}
