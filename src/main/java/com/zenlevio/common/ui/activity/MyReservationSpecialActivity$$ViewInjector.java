/*
 * Binds the reservation screen's fifteen view fields by resource id and routes taps on its three
 * action buttons to the activity's OnClick method. inject finds each view in source, casts it to
 * the field's type and stores it on target; reset clears those same fields. Because every lookup
 * is required, inject needs the layout already in place, and reset is what drops the stored
 * references afterwards.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class MyReservationSpecialActivity$$ViewInjector<T extends MyReservationSpecialActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with an error naming the quoted field when its id is missing from
   * source, so a layout lacking any of these ids stops injection at that view; castView likewise
   * fails when the view's class does not match the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.text_doctor_clinic_time, "field 'textCreateTime'");
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
    target.textDoctorAge = finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
    view = finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
    target.textDoctorSex = finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
    view = finder.findRequiredView(source, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
    target.textViewSpecialOrderStartTime = finder.castView(view, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
    view = finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.text_special_order_address, "field 'textViewSpecialOrderAddress'");
    target.textViewSpecialOrderAddress = finder.castView(view, R.id.text_special_order_address, "field 'textViewSpecialOrderAddress'");
    view = finder.findRequiredView(source, R.id.text_special_order_total, "field 'textViewSpecialOrderTotal'");
    target.textViewSpecialOrderTotal = finder.castView(view, R.id.text_special_order_total, "field 'textViewSpecialOrderTotal'");
    view = finder.findRequiredView(source, R.id.text_special_order_number, "field 'textViewSpecialOrderNumber'");
    target.textViewSpecialOrderNumber = finder.castView(view, R.id.text_special_order_number, "field 'textViewSpecialOrderNumber'");
    view = finder.findRequiredView(source, R.id.text_special_status, "field 'textViewStatus'");
    target.textViewStatus = finder.castView(view, R.id.text_special_status, "field 'textViewStatus'");
    view = finder.findRequiredView(source, R.id.relationship_image_view, "field 'imageViewRelationship'");
    target.imageViewRelationship = finder.castView(view, R.id.relationship_image_view, "field 'imageViewRelationship'");
    // The description names both the field and the method because this view is also a click
    // target; the same view object receives the listener below.
    view = finder.findRequiredView(source, R.id.special_end, "field 'buttonSpecialEnd' and method 'OnClick'");
    target.buttonSpecialEnd = finder.castView(view, R.id.special_end, "field 'buttonSpecialEnd'");
    // The debouncing listener drops a click that arrives immediately after another, so a quick
    // double tap sends the action request only once. The tapped view is passed on so that OnClick
    // can tell the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // Same pattern as the end button: field binding plus a debounced click that goes to the shared
    // OnClick handler.
    view = finder.findRequiredView(source, R.id.special_not_to_examine, "field 'buttonSpecialNotToExamine' and method 'OnClick'");
    target.buttonSpecialNotToExamine = finder.castView(view, R.id.special_not_to_examine, "field 'buttonSpecialNotToExamine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.special_cancel, "field 'buttonSpecialCancel' and method 'OnClick'");
    target.buttonSpecialCancel = finder.castView(view, R.id.special_cancel, "field 'buttonSpecialCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Sets every field injected above back to null so the activity no longer holds its views; the
   * click listeners attached in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.textCreateTime = null;
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorAge = null;
    target.textDoctorSex = null;
    target.textViewSpecialOrderStartTime = null;
    target.textViewTitle = null;
    target.textViewSpecialOrderAddress = null;
    target.textViewSpecialOrderTotal = null;
    target.textViewSpecialOrderNumber = null;
    target.textViewStatus = null;
    target.imageViewRelationship = null;
    target.buttonSpecialEnd = null;
    target.buttonSpecialNotToExamine = null;
    target.buttonSpecialCancel = null;
  }
}
