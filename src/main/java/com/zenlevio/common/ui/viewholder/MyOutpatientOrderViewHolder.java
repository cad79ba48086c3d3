/*
 * Shows one outpatient Order as a list row. The constructor inflates list_item_order_outpatient
 * through EasyViewHolder and injects its views. bindView then copies the order's number, hospital,
 * department, doctor name, avatar and appointment time into those views. One holder is rebound to
 * many orders, so each bind overwrites the texts it sets.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.utilities.Utils;

public class MyOutpatientOrderViewHolder extends EasyViewHolder<Order> {
    @InjectView(R.id.text_number) TextView mNumberTextView;
    @InjectView(R.id.text_order_hospital) TextView mHospitalTextView;
    @InjectView(R.id.text_order_dept) TextView mDeptTextView;
    @InjectView(R.id.text_order_created_at) TextView mCreatedAtTextView;
    @InjectView(R.id.imageview_avatar) SimpleDraweeView mAvatarImage;
    @InjectView(R.id.text_doctor_name) TextView mNameTextView;
    @InjectView(R.id.image_doctor_relationship) ImageView mRelationshipImage;
    public MyOutpatientOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_order_outpatient);

        // Must follow super, which supplies itemView; the injected fields are null until this
        // call.
        ButterKnife.inject(this, itemView);
    }
    @Override
    public void bindView(Order data) {
        mNumberTextView.setText(data.orderNumber);
        mHospitalTextView.setText(data.hospitalName);

        mAvatarImage.setImageURI(Uri.parse("http://img.example" + data.photoPath));
        Log.v("LCB", "照片ID:" + data.photoId);
        mNameTextView.setText(data.userName);
        mHospitalTextView.setText(data.hospitalName);
        mDeptTextView.setText(data.departmentName);

        // outTime is first passed through Utils.changeString, and the appointment-time label is
        // then put in front of the result.
        mCreatedAtTextView.setText("预约时间:" + Utils.changeString(data.outTime));
        Utils.changeString(data.outTime);

    }
}
