/*
 * Binds the doctor profile layout's views into DoctorActivity's fields and sends the clicks of
 * nine views to its single onClick(View). inject looks up each id in the source, casts the view to
 * the field's declared type and assigns it. Where a view is also clickable, it attaches a
 * debounced listener that forwards the click to target.onClick, which then switches on the view
 * id. reset clears the view fields again but leaves the listeners on the views. Every lookup is
 * required, so inject only works once the source already holds the full layout.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

/**
 * The type parameter lets one injector fill DoctorActivity or any subclass of it.
 */
public class DoctorActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.DoctorActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails at once when the id is missing from the source, and puts the quoted
   * description in its message, so a layout without one of these ids stops inject instead of
   * leaving a null field. castView fails in the same way if the view is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'textDoctorName'");
    target.textDoctorName = finder.castView(view, R.id.text_doctor_name, "field 'textDoctorName'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    // The id text_doctor_followers fills textDoctorFollower, which is the follow/unfollow toggle.
    // The id text_doctor_attention below fills textDoctorFollowers, which is the follower count.
    // The two names differ by one letter, so take care when editing either binding.
    view = finder.findRequiredView(source, R.id.text_doctor_followers, "field 'textDoctorFollower' and method 'onClick'");
    target.textDoctorFollower = finder.castView(view, R.id.text_doctor_followers, "field 'textDoctorFollower'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not open two confirmation dialogs or start two order requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    target.textDoctorFollowers = finder.castView(view, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    view = finder.findRequiredView(source, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    target.textDoctorClinicCount = finder.castView(view, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_self_reference, "field 'textDoctorConsultRp'");
    target.textDoctorConsultRp = finder.castView(view, R.id.text_doctor_self_reference, "field 'textDoctorConsultRp'");
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linearLayoutButton'");
    target.linearLayoutButton = finder.castView(view, R.id.linear_button, "field 'linearLayoutButton'");
    // This view gets both a field, which updateData uses to hide it on the user's own profile, and
    // a click listener.
    view = finder.findRequiredView(source, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends' and method 'onClick'");
    target.frameLayoutCommonFriends = finder.castView(view, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
    view = finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
    target.textDoctorSex = finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
    view = finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
    target.textDoctorAge = finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
    view = finder.findRequiredView(source, R.id.text_doctor_good_at, "field 'textDoctorGoodAt'");
    target.textDoctorGoodAt = finder.castView(view, R.id.text_doctor_good_at, "field 'textDoctorGoodAt'");
    view = finder.findRequiredView(source, R.id.text_doctor_score, "field 'textDoctorScore'");
    target.textDoctorScore = finder.castView(view, R.id.text_doctor_score, "field 'textDoctorScore'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    // Each of the remaining seven views gets only a listener and no field, so the activity reaches
    // them only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.container_busniess, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_send_message, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_see_contacts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_introduction, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_for_doctor_money, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_for_doctor_gift, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_busniess_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the seventeen fields that inject assigned. The click listeners stay on the views, so a
   * click that arrives after reset still reaches target.onClick.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textDoctorName = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorFollower = null;
    target.textDoctorFollowers = null;
    target.textDoctorClinicCount = null;
    target.textDoctorConsultRp = null;
    target.linearLayoutButton = null;
    target.frameLayoutCommonFriends = null;
    target.authenticationImage = null;
    target.textDoctorSex = null;
    target.textDoctorAge = null;
    target.textDoctorGoodAt = null;
    target.textDoctorScore = null;
    target.textViewHospitalLevel = null;
  }
}
