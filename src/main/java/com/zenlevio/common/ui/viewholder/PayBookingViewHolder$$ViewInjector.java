/*
 * Binds the nine view fields of a PayBookingViewHolder to views in its row layout and later clears
 * them. inject looks up each id in the source object through the finder, then casts the found view
 * to the type of the matching field. reset sets the same nine fields back to null. Both methods
 * write the holder's fields directly, so they must list exactly the fields the holder annotates
 * with @InjectView.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class PayBookingViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.PayBookingViewHolder> implements ButterKnife.Injector<T> {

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
    view = (View) finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
    target.textViewTitle = (TextView) finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_special_order_status, "field 'textViewOrderStatus'");
    target.textViewOrderStatus = (TextView) finder.castView(view, R.id.text_special_order_status, "field 'textViewOrderStatus'");
    view = (View) finder.findRequiredView(source, R.id.text_special_create_time, "field 'textViewSpecialCrateTime'");
    target.textViewSpecialCrateTime = (TextView) finder.castView(view, R.id.text_special_create_time, "field 'textViewSpecialCrateTime'");
    view = (View) finder.findRequiredView(source, R.id.text_special_order_number, "field 'textViewOrderNumber'");
    target.textViewOrderNumber = (TextView) finder.castView(view, R.id.text_special_order_number, "field 'textViewOrderNumber'");
  }

  /**
   * Drops every view reference that inject stored, so the holder stops holding the layout's views.
   * Nothing may read these fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textViewTitle = null;
    target.textViewOrderStatus = null;
    target.textViewSpecialCrateTime = null;
    target.textViewOrderNumber = null;
  }
}
