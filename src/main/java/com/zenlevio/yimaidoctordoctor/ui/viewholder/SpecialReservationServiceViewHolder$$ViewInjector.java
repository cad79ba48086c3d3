/*
 * Binds the ten view fields of a SpecialReservationServiceViewHolder to views in its layout by
 * resource id, and can clear them again. inject looks up each view under source through the given
 * Finder and casts it to the field's declared type. reset sets the same ten fields back to null,
 * so the two methods must be changed together whenever a field is added or removed.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class SpecialReservationServiceViewHolder$$ViewInjector<T extends SpecialReservationServiceViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first requires the id to exist under source, failing with the quoted field
   * description if it is missing. It then casts the found view to the target field's type. The
   * single local view is reused for every pair, so the order of the pairs does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
    target.textDoctorSex = finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
    view = finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
    target.textDoctorAge = finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
    view = finder.findRequiredView(source, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
    target.textViewSpecialOrderStartTime = finder.castView(view, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
    view = finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.text_special_order_address, "field 'textViewSpecialOrderAddress'");
    target.textViewSpecialOrderAddress = finder.castView(view, R.id.text_special_order_address, "field 'textViewSpecialOrderAddress'");
    view = finder.findRequiredView(source, R.id.text_special_order_number, "field 'textViewOrderNumber'");
    target.textViewOrderNumber = finder.castView(view, R.id.text_special_order_number, "field 'textViewOrderNumber'");
    view = finder.findRequiredView(source, R.id.relationship_image_view, "field 'imageViewRelationship'");
    target.imageViewRelationship = finder.castView(view, R.id.relationship_image_view, "field 'imageViewRelationship'");
    view = finder.findRequiredView(source, R.id.text_special_order_status, "field 'textViewOrderStatus'");
    target.textViewOrderStatus = finder.castView(view, R.id.text_special_order_status, "field 'textViewOrderStatus'");
  }

  /**
   * Drops every reference that inject sets, the same fields in the same order, so the holder stops
   * referencing those views once reset has run.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorSex = null;
    target.textDoctorAge = null;
    target.textViewSpecialOrderStartTime = null;
    target.textViewTitle = null;
    target.textViewSpecialOrderAddress = null;
    target.textViewOrderNumber = null;
    target.imageViewRelationship = null;
    target.textViewOrderStatus = null;
  }
}
