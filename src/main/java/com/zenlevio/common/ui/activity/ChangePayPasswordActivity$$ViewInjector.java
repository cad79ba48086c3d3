/*
 * Binds the change-pay-password screen's views to the activity's fields by resource id, and sends
 * clicks on the captcha and submit buttons to the activity's single onClick. inject looks up each
 * view in the given source, casts it to the field's widget type and stores it on the target. reset
 * clears those same eight fields so the views can be released.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class ChangePayPasswordActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.ChangePayPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the string names the
    // field and method in that error; castView likewise throws if the view is not the field's
    // widget type.
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = (TextView) finder.castView(view, R.id.btn_captcha, "field 'mCaptchaBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_forget_password_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = (EditText) finder.castView(view, R.id.edit_forget_password_phone, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPasswordEdit'");
    target.mNewPasswordEdit = (EditText) finder.castView(view, R.id.new_password, "field 'mNewPasswordEdit'");
    view = finder.findRequiredView(source, R.id.renew_password, "field 'mRenewPasswordEdit'");
    target.mRenewPasswordEdit = (EditText) finder.castView(view, R.id.renew_password, "field 'mRenewPasswordEdit'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'captEdit'");
    target.captEdit = (EditText) finder.castView(view, R.id.edit_register_captcha, "field 'captEdit'");
    view = finder.findRequiredView(source, R.id.renew_new_password, "field 'mRenewNewPasswordEdit'");
    target.mRenewNewPasswordEdit = (EditText) finder.castView(view, R.id.renew_new_password, "field 'mRenewNewPasswordEdit'");
    view = finder.findRequiredView(source, R.id.password_is_same, "field 'mPasswordIsSameText'");
    target.mPasswordIsSameText = (TextView) finder.castView(view, R.id.password_is_same, "field 'mPasswordIsSameText'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mCaptchaBtn = null;
    target.mPhoneEdit = null;
    target.mNewPasswordEdit = null;
    target.mRenewPasswordEdit = null;
    target.mBtnSubmit = null;
    target.captEdit = null;
    target.mRenewNewPasswordEdit = null;
    target.mPasswordIsSameText = null;
  }
}
