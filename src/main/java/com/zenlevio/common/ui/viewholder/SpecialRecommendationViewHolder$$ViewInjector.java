/*
 * Binds the eight annotated views of SpecialRecommendationViewHolder to their layout ids, and
 * clears them again. inject asks the ButterKnife finder for each id inside the source, casts the
 * view to the field's declared type and stores it on the target. reset sets the same eight fields
 * back to null. The target fields must therefore stay non-private, and the inflated layout must
 * keep every one of these ids.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class SpecialRecommendationViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.SpecialRecommendationViewHolder> implements ButterKnife.Injector<T>{

  /**
   * source is the root the finder searches. Every lookup is required, so if the layout lacks one
   * of these ids, injection stops at that id with an error whose text names the field, and the
   * fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    view = (View) finder.findRequiredView(source, R.id.text_special_soldNumber, "field 'textDoctorSoldNumber'");
    target.textDoctorSoldNumber = finder.castView(view, R.id.text_special_soldNumber, "field 'textDoctorSoldNumber'");
    view = (View) finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
  }

  /**
   * Clears exactly the fields inject assigns, so the holder no longer refers to the inflated
   * views. If a field is added to or removed from inject, it must be added to or removed from this
   * list too.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorSoldNumber = null;
    target.textViewTitle = null;
    target.textViewHospitalLevel = null;
  }
}
