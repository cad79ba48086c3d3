/*
 * Binds the activity's views by resource id into its fields and routes clicks on four of them to
 * the activity's single onClick method, while reset clears those field references again. Each
 * lookup goes through findRequiredView, so a layout that lacks any of these ids fails inside
 * inject instead of leaving a field null.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * Must run after the activity's content view is set, because the finder looks every id up in
   * source; the quoted descriptions only label the field or method in the error raised when a view
   * is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_forget_password_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.edit_forget_password_phone, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.btn_captcha, "field 'mCaptchaBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, so a fast double tap on the captcha button yields one onClick
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'appCompatEditText'");
    target.appCompatEditText = finder.castView(view, R.id.edit_register_captcha, "field 'appCompatEditText'");
    view = finder.findRequiredView(source, R.id.btn_forget_password, "field 'mForgetBtn' and method 'onClick'");
    target.mForgetBtn = finder.castView(view, R.id.btn_forget_password, "field 'mForgetBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_code, "field 'imageViewCode' and method 'onClick'");
    target.imageViewCode = finder.castView(view, R.id.image_code, "field 'imageViewCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_photo_code, "field 'relativeLayoutPhotoCode'");
    target.relativeLayoutPhotoCode = finder.castView(view, R.id.relative_photo_code, "field 'relativeLayoutPhotoCode'");
    view = finder.findRequiredView(source, R.id.ver_edit_text, "field 'mVerEditText'");
    target.mVerEditText = finder.castView(view, R.id.ver_edit_text, "field 'mVerEditText'");
    // btn_login has no field in the activity; only its click listener is attached, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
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
   * Nulls every injected field so the activity stops holding its views; the click listeners set in
   * inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mPhoneEdit = null;
    target.mCaptchaBtn = null;
    target.mNewPassword = null;
    target.appCompatEditText = null;
    target.mForgetBtn = null;
    target.imageViewCode = null;
    target.relativeLayoutPhotoCode = null;
    target.mVerEditText = null;
  }
}
