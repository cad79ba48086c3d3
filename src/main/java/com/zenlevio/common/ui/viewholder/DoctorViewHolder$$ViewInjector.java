/*
 * Binds the eight view fields of DoctorViewHolder to views under a given root, and later clears
 * them. ButterKnife.inject(this, itemView) in the holder reaches inject with the holder as target
 * and its item view as source. Each id is found and cast to its field's type. Five fields are
 * TextViews, the avatar is a SimpleDraweeView, and authenticationImage and imageDoctorDegrees are
 * ImageViews. reset nulls the same eight fields, in the same set, after which the holder holds
 * none of the row's views.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class DoctorViewHolder$$ViewInjector<T extends DoctorViewHolder> implements ButterKnife.Injector<T> {
  /**
   * For each pair of calls, findRequiredView fails with the quoted field description if the id is
   * missing under source, and castView fails if the view is not of the field's type. A search
   * layout without authentication_image or degrees therefore cannot back this holder.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    view = finder.findRequiredView(source, R.id.degrees, "field 'imageDoctorDegrees'");
    target.imageDoctorDegrees = finder.castView(view, R.id.degrees, "field 'imageDoctorDegrees'");
  }

  /**
   * Keep this list matched to inject, so that every assigned field is also released.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.authenticationImage = null;
    target.textViewHospitalLevel = null;
    target.imageDoctorDegrees = null;
  }
}
