/*
 * Shows one Order as a list row. The constructor inflates the booking row layout through the base
 * holder and then injects the annotated view fields. After that, bindView copies the order's
 * values into those views. The status text comes from Utils.changeOrderStatus. The avatar URI is
 * the photo path appended to a fixed image host, and several rows get fixed label prefixes.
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
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;

public class PayBookingViewHolder extends EasyViewHolder<Order> {
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    
    @InjectView(R.id.text_special_title)
    TextView textViewTitle;
    
    @InjectView(R.id.text_special_order_status)
    TextView textViewOrderStatus;
    
    @InjectView(R.id.text_special_create_time)
    TextView textViewSpecialCrateTime;
    
    @InjectView(R.id.text_special_order_number)
    TextView textViewOrderNumber;

    public PayBookingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_pay_booking);
        // Must run after super, which supplies itemView. Until it runs every view field is null,
        // and bindView would throw.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Order data) {
        String status = Utils.changeOrderStatus(data.orderStatus);
        textViewOrderStatus.setText(status);
        mNameTextView.setText(data.docName);
        textDoctorTitle.setText(data.occupationName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmentName);
        // A null photoPath is concatenated as the text "null", so the request still gets a parsed
        // URI rather than failing here.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic-app.example" + data.photoPath));
        textViewTitle.setText(data.title);
        textViewSpecialCrateTime.setText("预约时间：" + data.startTime);
        // When Strings.isBlank reports serviceTime as blank, a fixed placeholder follows the label
        // instead of an empty value.
        textViewSpecialCrateTime.setText("预约时间：" + (Strings.isBlank(data.serviceTime) ? "待定" : data.serviceTime));
        textViewOrderNumber.setText("订单编号：" + data.orderNumber);
    }

}
