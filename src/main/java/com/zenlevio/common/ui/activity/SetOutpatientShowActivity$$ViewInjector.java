/*
 * Binds the eight view fields of SetOutpatientShowActivity to views found by resource id through
 * ButterKnife's Finder, and clears them again. inject looks up each required view in source, casts
 * it to the field's declared type and assigns it to the target. reset sets the same eight fields
 * back to null so that the target keeps no view references.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

import welralio.view.MonthSwitchView;

public class SetOutpatientShowActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.SetOutpatientShowActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view
   * found does not fit the field's type. The quoted string names the field in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_month, "field 'mMonthPagerView'");
    target.mMonthPagerView = finder.castView(view, R.id.view_month, "field 'mMonthPagerView'");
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
    // The id text_doctor_desc is bound to the field textDoctorConsultRp, so the id and the field
    // name do not match here.
    view = finder.findRequiredView(source, R.id.text_doctor_desc, "field 'textDoctorConsultRp'");
    target.textDoctorConsultRp = finder.castView(view, R.id.text_doctor_desc, "field 'textDoctorConsultRp'");
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
  }

  /**
   * This mirrors inject field for field; a binding added to inject also needs a null assignment
   * here.
   */
  @Override public void reset(T target) {
    target.mMonthPagerView = null;
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorConsultRp = null;
    target.authenticationImage = null;
  }
}
