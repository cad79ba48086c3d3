/*
 * Binds the views of InputUserInfoActivity's layout to its annotated fields and hooks up its
 * clicks. inject looks up each required view by resource id in the source, casts it to the field's
 * type and stores it in the target. Twelve views also get a listener that forwards to the target's
 * single onClick, which tells them apart by view id. reset clears the sixteen view fields again.
 * inject must run after the layout is set on the source, because every lookup is required.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class InputUserInfoActivity$$ViewInjector<T extends InputUserInfoActivity> extends Object implements ButterKnife.Injector<T> {
  /**
   * The one local view is reused for every lookup, so each setOnClickListener call applies to the
   * view found just before it. The Finder decides how source is searched, for example as an
   * Activity or as a View.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted description names the field
    // in that error. Binding runs top to bottom, so a failure part way leaves earlier fields set
    // and later ones null.
    view = finder.findRequiredView(source, R.id.container_doctor_info, "field 'mDoctorContainer'");
    // castView checks the found view against the field's declared type, here LinearLayout, and
    // fails with the same description on a mismatch.
    target.mDoctorContainer = finder.castView(view, R.id.container_doctor_info, "field 'mDoctorContainer'");
    view = finder.findRequiredView(source, R.id.edit_true_name, "field 'mTrueNameTextView'");
    target.mTrueNameTextView = finder.castView(view, R.id.edit_true_name, "field 'mTrueNameTextView'");
    view = finder.findRequiredView(source, R.id.text_sex, "field 'mSexTextView'");
    target.mSexTextView = finder.castView(view, R.id.text_sex, "field 'mSexTextView'");
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = finder.castView(view, R.id.text_birthday, "field 'mBirthdayTextView'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'mCityTextView'");
    target.mCityTextView = finder.castView(view, R.id.text_city, "field 'mCityTextView'");
    view = finder.findRequiredView(source, R.id.image_photo, "field 'mPhotoImageView'");
    target.mPhotoImageView = finder.castView(view, R.id.image_photo, "field 'mPhotoImageView'");
    view = finder.findRequiredView(source, R.id.image_photo_medical_licensing, "field 'mPhotoMedicalLicensingImageView'");
    target.mPhotoMedicalLicensingImageView = finder.castView(view, R.id.image_photo_medical_licensing, "field 'mPhotoMedicalLicensingImageView'");
    view = finder.findRequiredView(source, R.id.text_hospital, "field 'mHospitalTextView'");
    target.mHospitalTextView = finder.castView(view, R.id.text_hospital, "field 'mHospitalTextView'");
    view = finder.findRequiredView(source, R.id.text_dept, "field 'mDeptTextView'");
    target.mDeptTextView = finder.castView(view, R.id.text_dept, "field 'mDeptTextView'");
    view = finder.findRequiredView(source, R.id.text_occupation, "field 'mOccupationTextView'");
    target.mOccupationTextView = finder.castView(view, R.id.text_occupation, "field 'mOccupationTextView'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'mIdcardEdit'");
    target.mIdcardEdit = finder.castView(view, R.id.edit_idcard, "field 'mIdcardEdit'");
    view = finder.findRequiredView(source, R.id.edit_unit_phone, "field 'mComLinkEdit'");
    target.mComLinkEdit = finder.castView(view, R.id.edit_unit_phone, "field 'mComLinkEdit'");
    // btn_save is both stored in btnSave and given a click listener, so the description names both
    // uses for the error message.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // DebouncingOnClickListener drops a click while the re-enable posted after an earlier click is
    // still pending, so a fast double tap runs onClick once. doClick passes the clicked view on,
    // so onClick can switch on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.edit_address, "field 'mAddressTextView'");
    // Like btn_save, the licence container needs both a field, which onResume hides for the
    // non-doctor flavour, and a click listener that opens the licence photo dialog.
    view = finder.findRequiredView(source, R.id.container_medical_licensing, "field 'linearLayoutMedicalLicensing' and method 'onClick'");
    target.linearLayoutMedicalLicensing = finder.castView(view, R.id.container_medical_licensing, "field 'linearLayoutMedicalLicensing'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // linearLayoutText is bound only as a field, with no click handling; onResume hides it for the
    // non-doctor flavour.
    view = finder.findRequiredView(source, R.id.linearLayoutText, "field 'linearLayoutText'");
    target.linearLayoutText = finder.castView(view, R.id.linearLayoutText, "field 'linearLayoutText'");
    // From here on the containers are bound for clicks only. No field holds them, so reset has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.container_sex, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_birthday, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_address, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_city, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_photo, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_hospital, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_dept, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_occupation, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_id_card, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_com_link, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every bound field to null so the activity keeps no view references after unbinding. The
   * click listeners stay on the views, and the ten click-only containers are left untouched.
   */
  @Override public void reset(T target) {
    target.mDoctorContainer = null;
    target.mTrueNameTextView = null;
    target.mSexTextView = null;
    target.mBirthdayTextView = null;
    target.mCityTextView = null;
    target.mPhotoImageView = null;
    target.mPhotoMedicalLicensingImageView = null;
    target.mHospitalTextView = null;
    target.mDeptTextView = null;
    target.mOccupationTextView = null;
    target.mIdcardEdit = null;
    target.mComLinkEdit = null;
    target.btnSave = null;
    target.mAddressTextView = null;
    target.linearLayoutMedicalLicensing = null;
    target.linearLayoutText = null;
  }
}
