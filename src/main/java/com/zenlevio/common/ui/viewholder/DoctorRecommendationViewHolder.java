/*
 * Shows one Doctor as a row in a recommendation list built on MyBaseHolder. initView inflates the
 * row layout, and the constructor then injects the annotated views from the base class's root
 * view. refreshView copies the doctor's name, title, hospital, department, level, disease and
 * relation text into those views, and sets the avatar image, on every call.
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
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.Utils;

public class DoctorRecommendationViewHolder extends MyBaseHolder<Doctor> {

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
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.text_doctor_relationMes)
    TextView textViewRelationMes;
    @InjectView(R.id.text_doctor_disease)
    TextView textViewDisease;

    /**
     * Injection reads mRootView from the base class, so it has to come after super(context); the
     * annotated fields stay null until it returns.
     */
    public DoctorRecommendationViewHolder(Context context) {
        super(context);
        ButterKnife.inject(this, mRootView);
    }


    @Override
    public View initView(Context context) {
        // A null parent inflates the row without attaching it to any container.
        return View.inflate(context, R.layout.list_item_recommendation_doctors,null);
    }

    @Override
    public void refreshView(Doctor data) {

        mNameTextView.setText(data.userName);
        textDoctorTitle.setText(data.occupationName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmentName);
        // The avatar URI is a fixed image-host prefix followed directly by photoPath, with nothing
        // added between them.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic-app.example" +data.photoPath));
        // The level shows the text that Utils.changeHospitalLevel returns for hospitalLevel, not
        // the raw value.
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(data.hospitalLevel));
        textViewDisease.setText(data.disease);
        textViewRelationMes.setText(data.relationMes);

    }
}
