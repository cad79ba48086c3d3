/*
 * Binds the eight view fields of a PayForDoctorViewHolder to views in its row layout and clears
 * them again. inject finds each id in the source object through the finder and casts the result to
 * the field's type. reset nulls the same eight fields. Any field added to or removed from the
 * holder has to be changed in both methods.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class PayForDoctorViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.PayForDoctorViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = (TextView) finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = (TextView) finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = (TextView) finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = (TextView) finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    view = (View) finder.findRequiredView(source, R.id.text_special_soldNumber, "field 'textDoctorSoldNumber'");
    target.textDoctorSoldNumber = (TextView) finder.castView(view, R.id.text_special_soldNumber, "field 'textDoctorSoldNumber'");
    view = (View) finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
    target.textViewTitle = (TextView) finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = (TextView) finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
  }

  /**
   * Releases every view reference set by inject. The holder's fields are null until the next
   * inject.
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
