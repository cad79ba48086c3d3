/*
 * Shows a Doctor as a follow-list row from list_item_follow_doctor. The constructor inflates the
 * row through EasyViewHolder and injects the five views from itemView. bindView then copies the
 * doctor's name, hospital, department and occupation into the text views and loads the photo into
 * the avatar.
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
import com.zenlevio.common.models.entities.Doctor;

public class TweetViewHolder extends EasyViewHolder<Doctor> {
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.text_doctor_title)
    TextView mTitleTextView;
    @InjectView(R.id.text_doctor_dept)
    TextView mDeptTextView;
    @InjectView(R.id.text_doctor_hospital)
    TextView mHospitalTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    public TweetViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_follow_doctor);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Doctor data) {
        mNameTextView.setText(data.docName);
        mHospitalTextView.setText(data.hospitalName);
        mDeptTextView.setText(data.departmentName);
        mTitleTextView.setText(data.occupationName);
        // The avatar URI is a fixed host prefix with photoPath joined directly onto it and no
        // separator added. photoPath must therefore start with its own slash: for example,
        // "/p/1.jpg" gives the prefix followed by "/p/1.jpg".
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example" + data.photoPath));
    }
}
