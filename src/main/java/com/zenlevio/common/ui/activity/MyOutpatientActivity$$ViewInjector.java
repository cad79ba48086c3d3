/*
 * Binds the views of the outpatient order detail screen to fields of MyOutpatientActivity and
 * connects their taps. inject looks up each view by id in source, casts it to the field's declared
 * type and stores it on target. For six views it also installs a listener that forwards the tap to
 * target.onClick, which then branches on the view's id. reset clears the eighteen fields again but
 * leaves the listeners in place. inject must run before anything reads those fields, and every id
 * must exist in the layout the target inflated.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

/**
 * The type parameter lets the same binder serve MyOutpatientActivity or a subclass. It writes the
 * fields directly, so those fields must not be private.
 */
public class MyOutpatientActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.MyOutpatientActivity> implements ButterKnife.Injector<T> {

  /**
   * target is final so the anonymous listeners can capture it. The single view variable is
   * overwritten by each lookup, so each listener must be installed right after its own lookup.
   * findRequiredView throws an IllegalStateException quoting the description string when an id is
   * absent, and castView does the same when the view's class does not match the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mDoctorNameText'");
    target.mDoctorNameText = finder.castView(view, R.id.text_doctor_name, "field 'mDoctorNameText'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'mDoctorHospitalText'");
    target.mDoctorHospitalText = finder.castView(view, R.id.text_doctor_hospital, "field 'mDoctorHospitalText'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'mDoctorDeptText'");
    target.mDoctorDeptText = finder.castView(view, R.id.text_doctor_dept, "field 'mDoctorDeptText'");
    view = finder.findRequiredView(source, R.id.text_order_created_at, "field 'mOrderCreateText'");
    target.mOrderCreateText = finder.castView(view, R.id.text_order_created_at, "field 'mOrderCreateText'");
    // The description names both the field and the method, so an error for this id points at both
    // uses.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.imageview_avatar, "field 'mAvatar'");
    // DebouncingOnClickListener drops a tap that arrives before the main thread has run the
    // re-enable it posts after the previous tap. The enabled flag is shared across instances, so a
    // quick second tap on any of these views is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The tapped view itself is passed on, so the shared onClick can tell by its id which
          // control was used.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'mDoctorClinicTimeText'");
    target.mDoctorClinicTimeText = finder.castView(view, R.id.text_doctor_clinic_time, "field 'mDoctorClinicTimeText'");
    view = finder.findRequiredView(source, R.id.image_doctor_relationship, "field 'mRelationShipImage'");
    target.mRelationShipImage = finder.castView(view, R.id.image_doctor_relationship, "field 'mRelationShipImage'");
    view = finder.findRequiredView(source, R.id.image_doctor_status, "field 'mStatusImage'");
    target.mStatusImage = finder.castView(view, R.id.image_doctor_status, "field 'mStatusImage'");
    view = finder.findRequiredView(source, R.id.text_button, "field 'mButtonText' and method 'onClick'");
    target.mButtonText = finder.castView(view, R.id.text_button, "field 'mButtonText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_gift, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.container_order_gift, "field 'send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.container_order_pay, "field 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_relationship, "field 'mRelationShipText'");
    target.mRelationShipText = finder.castView(view, R.id.text_doctor_relationship, "field 'mRelationShipText'");
    view = finder.findRequiredView(source, R.id.text_order_like, "field 'mOrderLikeText'");
    target.mOrderLikeText = finder.castView(view, R.id.text_order_like, "field 'mOrderLikeText'");
    view = finder.findRequiredView(source, R.id.text_patient_paid, "field 'mOrderPayText'");
    target.mOrderPayText = finder.castView(view, R.id.text_patient_paid, "field 'mOrderPayText'");
    view = finder.findRequiredView(source, R.id.linear_no_friends_no_pay, "field 'linearLayoutNoFriendsNoPay'");
    target.linearLayoutNoFriendsNoPay = finder.castView(view, R.id.linear_no_friends_no_pay, "field 'linearLayoutNoFriendsNoPay'");
    view = finder.findRequiredView(source, R.id.friends_outpatient_text, "field 'mFriendsOutpatientText'");
    target.mFriendsOutpatientText = finder.castView(view, R.id.friends_outpatient_text, "field 'mFriendsOutpatientText'");
    view = finder.findRequiredView(source, R.id.no_friends_outpatient_text, "field 'mNoFriendsOutpatientText'");
    target.mNoFriendsOutpatientText = finder.castView(view, R.id.no_friends_outpatient_text, "field 'mNoFriendsOutpatientText'");
    view = finder.findRequiredView(source, R.id.container_order_pay_from_patient_cancle, "field 'mCancelFragmentLayout'");
    target.mCancelFragmentLayout = finder.castView(view, R.id.container_order_pay_from_patient_cancle, "field 'mCancelFragmentLayout'");
    // text_button_cancel and container_order_like get only a listener and no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.text_button_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_like, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the views keep their listeners, and those listeners still hold
   * target.
   */
  @Override public void reset(T target) {
    target.mDoctorNameText = null;
    target.mDoctorHospitalText = null;
    target.mDoctorDeptText = null;
    target.mOrderCreateText = null;
    target.mAvatar = null;
    target.mDoctorClinicTimeText = null;
    target.mRelationShipImage = null;
    target.mStatusImage = null;
    target.mButtonText = null;
    target.send = null;
    target.pay = null;
    target.mRelationShipText = null;
    target.mOrderLikeText = null;
    target.mOrderPayText = null;
    target.linearLayoutNoFriendsNoPay = null;
    target.mFriendsOutpatientText = null;
    target.mNoFriendsOutpatientText = null;
    target.mCancelFragmentLayout = null;
  }
}
