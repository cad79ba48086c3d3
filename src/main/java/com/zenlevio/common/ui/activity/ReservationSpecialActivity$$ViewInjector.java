/*
 * Binds the activity's view fields to views in an inflated layout and wires click handling for
 * three of them. inject looks up each id in source through the Finder, casts the view to the
 * field's declared type and stores it on target. The two buttons and the like icon also get a
 * debouncing listener that forwards to target.OnClick, which branches on the clicked view's id.
 * reset clears every field that inject set, so the two calls form a bind and unbind pair.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Generic over T so the same injector serves subclasses of the activity; it writes the fields
 * directly, so those fields in the activity must stay visible within this package.
 */
public class ReservationSpecialActivity$$ViewInjector<T extends ReservationSpecialActivity> implements ButterKnife.Injector<T> {

  /**
   * Every view here is required: findRequiredView fails with the quoted description when the id is
   * absent from source, so a layout that drops one of these ids breaks at bind time rather than
   * later through a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id text_doctor_clinic_time feeds the field textCreateTime, which the activity fills with
    // the order's start time; renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.text_doctor_clinic_time, "field 'textCreateTime'");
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
    // From here each view gets both a field and a click listener, and the description names the
    // method as well, so a missing id reports both bindings.
    view = finder.findRequiredView(source, R.id.special_end, "field 'buttonSpecialEnd' and method 'OnClick'");
    target.buttonSpecialEnd = finder.castView(view, R.id.special_end, "field 'buttonSpecialEnd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks on any such view until a re-enable
        // posted to the main thread has run, so a fast double tap reaches OnClick once.
        @Override public void doClick(
          View p0
        ) {
          // All three listeners call the same OnClick with the clicked view, whose id selects the
          // branch there.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.special_score, "field 'buttonSpecialScore' and method 'OnClick'");
    target.buttonSpecialScore = finder.castView(view, R.id.special_score, "field 'buttonSpecialScore'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.special_like, "field 'imageViewSpecialLike' and method 'OnClick'");
    target.imageViewSpecialLike = finder.castView(view, R.id.special_like, "field 'imageViewSpecialLike'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls the same sixteen fields that inject assigns, so any field added to inject must also be
   * cleared here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.textCreateTime = null;
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textViewHospitalLevel = null;
    target.textViewSpecialOrderStartTime = null;
    target.textViewTitle = null;
    target.textViewSpecialOrderAddress = null;
    target.textViewSpecialOrderTotal = null;
    target.textViewSpecialOrderNumber = null;
    target.textViewStatus = null;
    target.buttonSpecialEnd = null;
    target.buttonSpecialScore = null;
    target.imageViewSpecialLike = null;
  }
}
