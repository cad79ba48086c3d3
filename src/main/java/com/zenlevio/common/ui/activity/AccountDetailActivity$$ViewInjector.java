/*
 * Binds the account detail screen's views and click handlers. inject looks up each view by
 * resource id in the given source, casts it to the declared field type and assigns it to the
 * activity's field. It also attaches a debouncing click listener to each clickable row, and every
 * listener passes the clicked view to the activity's single onClick, which dispatches by id. reset
 * nulls the view fields again but leaves the listeners on the views in place.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Typed to the activity so it can assign the activity's view fields and call its onClick directly,
 * which means those members must not be private in the activity.
 */
public class AccountDetailActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.AccountDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * finder sets where views are looked up, and source is the object searched, usually the activity
   * itself. Each lookup fails at once if the id is missing from the inflated layout, so the layout
   * must contain every id bound here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the latest view found on to the next cast or
    // listener assignment.
    View view;
    // The quoted description is used only in the error raised when the view is missing or has the
    // wrong type, so it names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.person_occupation_info, "field 'mDoctorContainer'");
    // castView checks the found view against the field type, so a layout element of another class
    // fails here with an error naming the field, not with a ClassCastException later.
    target.mDoctorContainer = (LinearLayout) finder.castView(view, R.id.person_occupation_info, "field 'mDoctorContainer'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTextView'");
    target.mUserNameTextView = (TextView) finder.castView(view, R.id.text_user_name, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = (TextView) finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = (TextView) finder.castView(view, R.id.text_birthday, "field 'mBirthdayTextView'");
    view = finder.findRequiredView(source, R.id.text_user_sex, "field 'mUserSexTextView'");
    target.mUserSexTextView = (TextView) finder.castView(view, R.id.text_user_sex, "field 'mUserSexTextView'");
    view = finder.findRequiredView(source, R.id.text_user_region, "field 'mCityTextView'");
    target.mCityTextView = (TextView) finder.castView(view, R.id.text_user_region, "field 'mCityTextView'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddressTextView'");
    target.mAddressTextView = (TextView) finder.castView(view, R.id.text_address, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.text_user_cartId, "field 'mUserCartId'");
    target.mUserCartId = (TextView) finder.castView(view, R.id.text_user_cartId, "field 'mUserCartId'");
    view = finder.findRequiredView(source, R.id.text_unit_phone, "field 'mUserUnitPhone'");
    target.mUserUnitPhone = (TextView) finder.castView(view, R.id.text_unit_phone, "field 'mUserUnitPhone'");
    view = finder.findRequiredView(source, R.id.text_hospital_name, "field 'mHospitalName'");
    target.mHospitalName = (TextView) finder.castView(view, R.id.text_hospital_name, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'mOccupationTextView'");
    target.mOccupationTextView = (TextView) finder.castView(view, R.id.text_doctor_title, "field 'mOccupationTextView'");
    view = finder.findRequiredView(source, R.id.text_dept, "field 'mDeptTextView'");
    target.mDeptTextView = (TextView) finder.castView(view, R.id.text_dept, "field 'mDeptTextView'");
    // This row is both a field and a click target, so one lookup serves both the field assignment
    // and the listener; the description mentions both for the same reason.
    view = finder.findRequiredView(source, R.id.container_account_patient_city, "field 'mPatientCityFrame' and method 'onClick'");
    target.mPatientCityFrame = (FrameLayout) finder.castView(view, R.id.container_account_patient_city, "field 'mPatientCityFrame'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens one dialog or screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick runs only for clicks the debouncer lets through and receives the clicked view.
        @Override public void doClick(
          View p0
        ) {
          // All rows share one handler, and the view passed on carries the id that the activity's
          // switch dispatches on.
          target.onClick(p0);
        }
      });
    // Identity card row: bound as a field so the activity can hide it for the patient flavor, and
    // clickable like the others.
    view = finder.findRequiredView(source, R.id.container_account_cartId, "field 'mDoctorCardIdCityFrame' and method 'onClick'");
    target.mDoctorCardIdCityFrame = (FrameLayout) finder.castView(view, R.id.container_account_cartId, "field 'mDoctorCardIdCityFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // City label for the patient layout, kept separate from the doctor city label bound from
    // text_user_region; onResume in the activity decides which one is visible.
    view = finder.findRequiredView(source, R.id.text_user_city, "field 'mCityPatientTextView'");
    target.mCityPatientTextView = (TextView) finder.castView(view, R.id.text_user_city, "field 'mCityPatientTextView'");
    view = finder.findRequiredView(source, R.id.text_user_invitation_code, "field 'mInvitationCodeText'");
    target.mInvitationCodeText = (TextView) finder.castView(view, R.id.text_user_invitation_code, "field 'mInvitationCodeText'");
    // From here on the rows are click targets only, with no field; each view is looked up just to
    // attach the shared listener.
    view = finder.findRequiredView(source, R.id.container_account_avatar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_name, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_barcode, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_birthday, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Second avatar container; it gets the shared listener too, and the activity's switch decides
    // whether its id leads to any action.
    view = finder.findRequiredView(source, R.id.container_imageview_avatar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_hospital_name, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_dept, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_occupation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_city, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_nuit_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // License row; its click reaches the activity's case that opens the licensing screen.
    view = finder.findRequiredView(source, R.id.container_account_license, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_account_invitation_code, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last click binding. A new clickable row needs a lookup and a listener here plus a matching
    // case in the activity's onClick.
    view = finder.findRequiredView(source, R.id.container_account_introduction, "method 'onClick'");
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
   * Clears every field assigned in inject so the activity no longer holds its views. Listeners set
   * on the views and the activity's other state are not touched.
   */
  @Override public void reset(T target) {
    target.mDoctorContainer = null;
    target.mAvatarView = null;
    target.mUserNameTextView = null;
    target.mUserNoTextView = null;
    target.mBirthdayTextView = null;
    target.mUserSexTextView = null;
    target.mCityTextView = null;
    target.mAddressTextView = null;
    target.mUserCartId = null;
    target.mUserUnitPhone = null;
    target.mHospitalName = null;
    target.mOccupationTextView = null;
    target.mDeptTextView = null;
    target.mPatientCityFrame = null;
    target.mDoctorCardIdCityFrame = null;
    target.mCityPatientTextView = null;
    target.mInvitationCodeText = null;
  }
}
