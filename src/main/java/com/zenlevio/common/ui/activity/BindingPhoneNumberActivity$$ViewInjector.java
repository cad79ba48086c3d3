/*
 * Wires the phone-binding screen. The phone field, the captcha field and the captcha button are
 * looked up as required views and cast into their fields. The captcha button and the bind button
 * each get a DebouncingOnClickListener that forwards the clicked view to target.onClick, which
 * tells them apart by id. reset nulls the three fields.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class BindingPhoneNumberActivity$$ViewInjector<T extends BindingPhoneNumberActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.edit_phone, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'appCompatEditText'");
    target.appCompatEditText = finder.castView(view, R.id.edit_register_captcha, "field 'appCompatEditText'");
    // The captcha button is both a field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.btn_captcha, "field 'mCaptchaBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The bind button has no field; only its click listener is set.
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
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
   * The listeners set in inject stay on the views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.mPhoneEdit = null;
    target.appCompatEditText = null;
    target.mCaptchaBtn = null;
  }
}
