/*
 * Binds the ten views of WeekendClinicOrderViewHolder to their layout ids, and clears them in
 * reset. The views cover order status and number, doctor details, visiting hospital and time, and
 * the avatar. inject walks the fields in a fixed order; for each one it asks the finder for the
 * required view in source, casts it to the field's type and assigns it to the target. reset nulls
 * exactly the fields inject sets, so both lists must change together whenever a field is added or
 * removed.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class WeekendClinicOrderViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.WeekendClinicOrderViewHolder> implements ButterKnife.Injector<T>{

  /**
   * A missing id, or a view of the wrong class, stops injection at that field with an error naming
   * it, and the fields after it stay unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = (View) finder.findRequiredView(source, R.id.text_special_order_status, "field 'textViewOrderStatus'");
    target.textViewOrderStatus = finder.castView(view, R.id.text_special_order_status, "field 'textViewOrderStatus'");
    view = (View) finder.findRequiredView(source, R.id.text_special_order_number, "field 'textViewOrderNumber'");
    target.textViewOrderNumber = finder.castView(view, R.id.text_special_order_number, "field 'textViewOrderNumber'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    view = (View) finder.findRequiredView(source, R.id.text_special_out_hospital, "field 'textDoctorOutHospital'");
    target.textDoctorOutHospital = finder.castView(view, R.id.text_special_out_hospital, "field 'textDoctorOutHospital'");
    // The description string uses the field's own spelling, textViewSpecialCrateTime, because it
    // must match the target field it reports on.
    view = (View) finder.findRequiredView(source, R.id.text_special_create_time, "field 'textViewSpecialCrateTime'");
    target.textViewSpecialCrateTime = finder.castView(view, R.id.text_special_create_time, "field 'textViewSpecialCrateTime'");
  }

  /**
   * Nulls all ten references that inject set, in the same order, so the holder stops referring to
   * the row's views.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textViewOrderStatus = null;
    target.textViewOrderNumber = null;
    target.mNameTextView = null;
    target.textDoctorTitle = null;
    target.textViewHospitalLevel = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorOutHospital = null;
    target.textViewSpecialCrateTime = null;
  }
}
