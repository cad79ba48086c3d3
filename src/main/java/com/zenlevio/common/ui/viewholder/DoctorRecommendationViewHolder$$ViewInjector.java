/*
 * Binds the eight view fields of DoctorRecommendationViewHolder to views inside a given root, and
 * later clears them. ButterKnife.inject(this, mRootView) in the holder reaches inject with the
 * holder as target and its root view as source. Each field is looked up by its layout id and cast
 * to the field's declared type: TextView for the seven text fields and SimpleDraweeView for the
 * avatar. reset sets the same eight fields back to null, so the holder stops referring to the
 * row's views.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class DoctorRecommendationViewHolder$$ViewInjector<T extends DoctorRecommendationViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The calls run in pairs. findRequiredView fails with the quoted field description when the id
   * is not found under source, and castView fails the same way when the view has the wrong type. A
   * layout that lacks any one of these ids therefore stops the holder from being built.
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
    view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    view = finder.findRequiredView(source, R.id.text_doctor_relationMes, "field 'textViewRelationMes'");
    target.textViewRelationMes = finder.castView(view, R.id.text_doctor_relationMes, "field 'textViewRelationMes'");
    view = finder.findRequiredView(source, R.id.text_doctor_disease, "field 'textViewDisease'");
    target.textViewDisease = finder.castView(view, R.id.text_doctor_disease, "field 'textViewDisease'");
  }

  /**
   * This clears exactly the fields that inject assigns, so a field added to inject must also be
   * added here.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textViewHospitalLevel = null;
    target.textViewRelationMes = null;
    target.textViewDisease = null;
  }
}
