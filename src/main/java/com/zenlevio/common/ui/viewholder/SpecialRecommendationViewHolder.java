/*
 * Shows one Special item as a list row. The constructor lets MyBaseHolder set up mRootView and
 * then injects the annotated views from it. refreshView copies the item's doctor, hospital, title
 * and count fields into those views, so injection must finish before the first refreshView call.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.utilities.Utils;

public class SpecialRecommendationViewHolder extends MyBaseHolder<Special> {
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.text_special_soldNumber)
    TextView textDoctorSoldNumber;
    @InjectView(R.id.text_special_title)
    TextView textViewTitle;
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;

    public SpecialRecommendationViewHolder(Context context) {
        super(context);
        // Relies on the base constructor having already filled mRootView, because the views are
        // searched for inside it.
        ButterKnife.inject(this,mRootView);
    }

    @Override
    public View initView(Context context) {
        // Inflates with no parent, so the root layout parameters of list_item_specials are not
        // applied here.
        return View.inflate(context, R.layout.list_item_specials,null);
    }

    @Override
    public void refreshView(Special data) {
        mNameTextView.setText(data.docName);
        textDoctorTitle.setText(data.occupationName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmentName);
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example"+data.photoPath));
        textViewTitle.setText(data.title);
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(data.hospitalLevel));
        // The count row shows only when soldNumber is non-null and its string form is not "0". A
        // value of 12 shows the label followed by "12"; a value of 0, or null, hides the row. Both
        // branches set the visibility, so a row never keeps an earlier call's state.
        if(data.soldNumber!=null&&!data.soldNumber.toString().equals("0")){
            textDoctorSoldNumber.setVisibility(View.VISIBLE);
            textDoctorSoldNumber.setText("预约数："+data.soldNumber);
        }else {
            textDoctorSoldNumber.setVisibility(View.GONE);
        }
    }
}
