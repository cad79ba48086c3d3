/*
 * Binds the views of a ServiceActivity screen to the activity's fields and sends clicks on eight
 * of them to its onClick handler. inject looks up each view by id in the source, casts it to the
 * field's declared type and stores it on the target. Where a field is also a click source, it then
 * attaches a listener. reset undoes the binding by nulling all seventeen fields. inject must run
 * before any code reads those fields.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaidoctordoctor.R;

/**
 * Implements ButterKnife's Injector contract for ServiceActivity or any subclass, so one copy of
 * the binding code serves them all through the generic target.
 */
public class ServiceActivity$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.activity.ServiceActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder hides where views are found, so source is whatever object the caller passed to
   * ButterKnife. Each string argument only names the field and method for error messages.
   * findRequiredView throws if the id is absent from the layout, and castView throws if the view
   * is not the expected class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view long enough to cast it and, for clickable ones,
    // to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
    target.mRelationshipImage = (ImageView) finder.castView(view, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
    view = finder.findRequiredView(source, R.id.image_doctor_status, "field 'mStatusImage'");
    target.mStatusImage = (ImageView) finder.castView(view, R.id.image_doctor_status, "field 'mStatusImage'");
    view = finder.findRequiredView(source, R.id.text_service_order_id, "field 'mOrderIdText'");
    target.mOrderIdText = (TextView) finder.castView(view, R.id.text_service_order_id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_service_clinic_time, "field 'mServiceClinicText'");
    target.mServiceClinicText = (TextView) finder.castView(view, R.id.text_service_clinic_time, "field 'mServiceClinicText'");
    view = finder.findRequiredView(source, R.id.text_patient_name, "field 'mPatientNameText'");
    target.mPatientNameText = (TextView) finder.castView(view, R.id.text_patient_name, "field 'mPatientNameText'");
    view = finder.findRequiredView(source, R.id.text_patient_age, "field 'mPatientAgeText'");
    target.mPatientAgeText = (TextView) finder.castView(view, R.id.text_patient_age, "field 'mPatientAgeText'");
    view = finder.findRequiredView(source, R.id.text_patient_sex, "field 'mPatientSexText'");
    target.mPatientSexText = (TextView) finder.castView(view, R.id.text_patient_sex, "field 'mPatientSexText'");
    view = finder.findRequiredView(source, R.id.text_order_created_at, "field 'mOrderCreateText'");
    target.mOrderCreateText = (TextView) finder.castView(view, R.id.text_order_created_at, "field 'mOrderCreateText'");
    // The avatar is both stored and clickable, which is why the description names both a field and
    // a method. The listener goes on the raw view only after the cast has succeeded.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatar'");
    // DebouncingOnClickListener ignores clicks until a runnable posted by the previous accepted
    // click re-enables them, so a burst of taps triggers one call. doClick forwards the view to
    // target.onClick, and the activity tells the sources apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_like, "field 'mOrderLikeFrame' and method 'onClick'");
    target.mOrderLikeFrame = (FrameLayout) finder.castView(view, R.id.container_order_like, "field 'mOrderLikeFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_gift_no, "field 'mOrderGiftFrame' and method 'onClick'");
    target.mOrderGiftFrame = (FrameLayout) finder.castView(view, R.id.container_order_gift_no, "field 'mOrderGiftFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_gift_from_patient, "field 'mOrderGiftFromFrame' and method 'onClick'");
    // This id is cast to Button, not to a frame layout. The layout must therefore declare a Button
    // or a subclass here, or castView throws, and the same holds for the next four clickable ids.
    target.mOrderGiftFromFrame = (Button) finder.castView(view, R.id.container_order_gift_from_patient, "field 'mOrderGiftFromFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_pay_from_patient, "field 'mOrderPayFromFrame' and method 'onClick'");
    target.mOrderPayFromFrame = (Button) finder.castView(view, R.id.container_order_pay_from_patient, "field 'mOrderPayFromFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_cancel, "field 'mOrderCancelFrame' and method 'onClick'");
    target.mOrderCancelFrame = (Button) finder.castView(view, R.id.container_order_cancel, "field 'mOrderCancelFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_finished, "field 'mOrderFinishFrame' and method 'onClick'");
    target.mOrderFinishFrame = (Button) finder.castView(view, R.id.container_order_finished, "field 'mOrderFinishFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_not_attend, "field 'mOrderNotAttendFrame' and method 'onClick'");
    target.mOrderNotAttendFrame = (Button) finder.castView(view, R.id.container_order_not_attend, "field 'mOrderNotAttendFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The finish bar is bound without a click listener, because the activity only toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.linearLayout_finish, "field 'linearLayoutFinish'");
    target.linearLayoutFinish = (LinearLayout) finder.castView(view, R.id.linearLayout_finish, "field 'linearLayoutFinish'");
  }

  /**
   * Nulls the fields in the same order inject set them, dropping the activity's references to the
   * views. Listeners already set on the views stay attached to them.
   */
  @Override public void reset(T target) {
    target.mRelationshipImage = null;
    target.mStatusImage = null;
    target.mOrderIdText = null;
    target.mServiceClinicText = null;
    target.mPatientNameText = null;
    target.mPatientAgeText = null;
    target.mPatientSexText = null;
    target.mOrderCreateText = null;
    target.mAvatar = null;
    target.mOrderLikeFrame = null;
    target.mOrderGiftFrame = null;
    target.mOrderGiftFromFrame = null;
    target.mOrderPayFromFrame = null;
    target.mOrderCancelFrame = null;
    target.mOrderFinishFrame = null;
    target.mOrderNotAttendFrame = null;
    target.linearLayoutFinish = null;
  }
}
