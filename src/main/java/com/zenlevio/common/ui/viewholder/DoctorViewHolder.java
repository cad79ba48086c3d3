/*
 * Shows one Doctor as a search-result row for an EasyViewHolder-based adapter. The constructor
 * passes list_item_doctor_search to the superclass, injects the annotated views from itemView, and
 * fetches a FriendService from ServiceUtils. bindView fills the text fields, first hides both
 * status icons, then picks at most one authentication drawable and one degree drawable from the
 * doctor's values. Because the icons are hidden at the start of each bind, a reused row carries no
 * icon over from the doctor it showed before.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.Utils;

public class DoctorViewHolder extends EasyViewHolder<Doctor> {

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
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.degrees)
    ImageView imageDoctorDegrees;
    FriendService mFriendService;
    private static final String SUFFIX_COMMA = ", ";
    private static final String SUFFIX_BREAK = "\n";

    public DoctorViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_doctor_search);
        ButterKnife.inject(this, itemView);
        mFriendService = ServiceUtils.getApiService().friendService();
    }


    @Override
    public void bindView(Doctor data) {
        Log.v("LCB","data:"+ data.userName);
        mNameTextView.setText(data.userName);
        textDoctorTitle.setText(data.occupationName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmentName);
        // Holders are reused, so both icons are reset on every bind. The authentication icon
        // becomes GONE and takes no space. The degree icon becomes INVISIBLE and keeps its space,
        // so the row keeps the same shape when no degree applies.
        authenticationImage.setVisibility(View.GONE);
        imageDoctorDegrees.setVisibility(View.INVISIBLE);

        // Only authentication values 1, 2 and 3 show an icon, each with its own drawable. For
        // example, 2 makes the icon visible with v. Any other value leaves it GONE from the reset
        // above. One int can match at most one of these checks.
        if (data.authentication==2){
            authenticationImage.setVisibility(View.VISIBLE);
            authenticationImage.setImageResource(R.drawable.v);
        }
        if (data.authentication==1){
            authenticationImage.setVisibility(View.VISIBLE);
            authenticationImage.setImageResource(R.drawable.weirenzheng);
        }
        if (data.authentication==3){
            authenticationImage.setVisibility(View.VISIBLE);
            authenticationImage.setImageResource(R.drawable.renzhengshibai);
        }
        textViewHospitalLevel .setText(Utils.changeHospitalLevel(data.hospitalLevel));
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic-app.example" +data.photoPath));
        // relation is unboxed here, so it must not be null. The values 1, 2 and 3 select yidu,
        // erdu and sandu; for example, relation 3 shows sandu. Any other value keeps the degree
        // icon INVISIBLE.
        if(data.relation.intValue() == 1){
            imageDoctorDegrees.setVisibility(View.VISIBLE);
            imageDoctorDegrees.setImageResource(R.drawable.yidu);
        }
        if(data.relation.intValue() == 2){
            imageDoctorDegrees.setVisibility(View.VISIBLE);
            imageDoctorDegrees.setImageResource(R.drawable.erdu);
        }
        if(data.relation.intValue() == 3){
            imageDoctorDegrees.setVisibility(View.VISIBLE);
            imageDoctorDegrees.setImageResource(R.drawable.sandu);
        }

    }
}
