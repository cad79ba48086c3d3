/*
 * Binds the views of a DoctorNoActivity to its fields and wires its clicks, then unbinds them on
 * request. inject looks up each required view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. For nine ids it also installs a debouncing
 * click listener that forwards the click to the target's single onClick(View), which then
 * dispatches on the view id. reset nulls the nineteen view fields and does not touch the
 * listeners. inject has to run after the layout holding all these ids is in place, since every
 * lookup is required.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Injector for DoctorNoActivity or a subclass; it writes package-private fields directly, so it
 * has to stay in the same package as the activity.
 */
public class DoctorNoActivity$$ViewInjector<T extends DoctorNoActivity> implements ButterKnife.Injector<T> {
  /**
   * The Finder decides how source is searched for ids; the same finder is used for every lookup
   * and cast below.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // The description string only feeds the error raised when the id is missing from the layout,
    // which aborts the whole injection.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    // castView fails if the found view is not of the field's declared class, here
    // SimpleDraweeView.
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'textDoctorName'");
    target.textDoctorName = finder.castView(view, R.id.text_doctor_name, "field 'textDoctorName'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    // The ids and field names cross: text_doctor_attention fills textDoctorFollowers, while
    // text_doctor_followers fills textDoctorFollower below, so edits must follow the ids.
    view = finder.findRequiredView(source, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    target.textDoctorFollowers = finder.castView(view, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
    view = finder.findRequiredView(source, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    target.textDoctorClinicCount = finder.castView(view, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
    view = finder.findRequiredView(source, R.id.text_doctor_followers, "field 'textDoctorFollower' and method 'onClick'");
    target.textDoctorFollower = finder.castView(view, R.id.text_doctor_followers, "field 'textDoctorFollower'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, so the activity's switch on getId()
          // tells these sources apart.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linearLayoutButton'");
    target.linearLayoutButton = finder.castView(view, R.id.linear_button, "field 'linearLayoutButton'");
    view = finder.findRequiredView(source, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends' and method 'onClick'");
    target.frameLayoutCommonFriends = finder.castView(view, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
    view = finder.findRequiredView(source, R.id.container_pay_booking, "field 'frameLayoutPayBooking' and method 'onClick'");
    target.frameLayoutPayBooking = finder.castView(view, R.id.container_pay_booking, "field 'frameLayoutPayBooking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_introduction, "field 'frameLayoutIntroduction' and method 'onClick'");
    target.frameLayoutIntroduction = finder.castView(view, R.id.container_introduction, "field 'frameLayoutIntroduction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_introduction, "field 'frameLayoutAccountIntroduction' and method 'onClick'");
    target.frameLayoutAccountIntroduction = finder.castView(view, R.id.container_account_introduction, "field 'frameLayoutAccountIntroduction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_score, "field 'textDoctorScore'");
    target.textDoctorScore = finder.castView(view, R.id.text_doctor_score, "field 'textDoctorScore'");
    view = finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
    target.textDoctorSex = finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
    view = finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
    target.textDoctorAge = finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
    view = finder.findRequiredView(source, R.id.text_doctor_good_at, "field 'textDoctorGoodAt'");
    target.textDoctorGoodAt = finder.castView(view, R.id.text_doctor_good_at, "field 'textDoctorGoodAt'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    // These last four ids have a listener but no field; the view is fetched only to attach the
    // listener, yet it is still required to exist.
    view = finder.findRequiredView(source, R.id.container_busniess_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_busniess, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_see_contacts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_add_friend, "method 'onClick'");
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
   * After reset, any access to these fields throws a NullPointerException, while listeners already
   * attached still hold the target and keep forwarding clicks.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textDoctorName = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textDoctorFollowers = null;
    target.textDoctorClinicCount = null;
    target.textDoctorFollower = null;
    target.linearLayoutButton = null;
    target.frameLayoutCommonFriends = null;
    target.authenticationImage = null;
    target.frameLayoutPayBooking = null;
    target.frameLayoutIntroduction = null;
    target.frameLayoutAccountIntroduction = null;
    target.textDoctorScore = null;
    target.textDoctorSex = null;
    target.textDoctorAge = null;
    target.textDoctorGoodAt = null;
    target.textViewHospitalLevel = null;
  }
}
