/*
 * Connects the eight views of a doctor row to the matching fields of a
 * ConnectionContactsViewHolder, and detaches them in reset. The holder's constructor triggers
 * inject through ButterKnife.inject, with its item view as source.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * The type bound lets this injector serve subclasses of ConnectionContactsViewHolder, since it
 * writes only the inherited fields.
 */
public class ConnectionContactsViewHolder$$ViewInjector<T extends ConnectionContactsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs one find-and-cast pair per field. A missing or mistyped view fails at its pair, and the
   * quoted field name says which field in the error. Views are assigned in the order shown, so
   * earlier fields are already set when a later lookup fails.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = (TextView)finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = (SimpleDraweeView)finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = (TextView)finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = (TextView)finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = (TextView)finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    view = finder.findRequiredView(source, R.id.degrees, "field 'mDegreesImage'");
    target.mDegreesImage = (ImageView)finder.castView(view, R.id.degrees, "field 'mDegreesImage'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = (TextView)finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = (ImageView)finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
  }

  /**
   * Sets every injected field back to null so the holder no longer references the views of its
   * layout.
   */
  @Override
  public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.mDegreesImage = null;
    target.textViewHospitalLevel = null;
    target.authenticationImage = null;
  }
}
