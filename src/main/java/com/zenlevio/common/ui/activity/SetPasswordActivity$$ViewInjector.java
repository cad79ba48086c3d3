/*
 * Binds the six views of the set-password screen to the matching fields of a SetPasswordActivity
 * and connects its next button to the activity's onClick. reset nulls those same fields again.
 * Each lookup uses findRequiredView with a description that names the field. A layout that lacks
 * any of these ids therefore fails during inject rather than leaving a null field. castView
 * reports the same description if a view has the wrong type.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class SetPasswordActivity$$ViewInjector<T extends SetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPasswordEdit'");
    target.mNewPasswordEdit = (AppCompatEditText) finder.castView(view, R.id.new_password, "field 'mNewPasswordEdit'");
    view = finder.findRequiredView(source, R.id.renew_password, "field 'mRenewPasswordEdit'");
    target.mRenewPasswordEdit = (AppCompatEditText) finder.castView(view, R.id.renew_password, "field 'mRenewPasswordEdit'");
    view = finder.findRequiredView(source, R.id.btn_set_password_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = (Button) finder.castView(view, R.id.btn_set_password_next, "field 'mBtnNext'");
    // The listener goes on the raw view and reaches onClick through DebouncingOnClickListener,
    // which suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_is_same, "field 'mPasswordIsSameText'");
    target.mPasswordIsSameText = (TextView) finder.castView(view, R.id.password_is_same, "field 'mPasswordIsSameText'");
    view = finder.findRequiredView(source, R.id.recommend_text, "field 'mRecommendEdit'");
    target.mRecommendEdit = (AppCompatEditText) finder.castView(view, R.id.recommend_text, "field 'mRecommendEdit'");
    view = finder.findRequiredView(source, R.id.user_invitation_code_linear, "field 'mInvitationCodeLinear'");
    target.mInvitationCodeLinear = (LinearLayout) finder.castView(view, R.id.user_invitation_code_linear, "field 'mInvitationCodeLinear'");
  }

  /**
   * Clears every field that inject set, so the activity no longer holds these view references; the
   * click listener on the button is not removed here.
   */
  @Override public void reset(T target) {
    target.mNewPasswordEdit = null;
    target.mRenewPasswordEdit = null;
    target.mBtnNext = null;
    target.mPasswordIsSameText = null;
    target.mRecommendEdit = null;
    target.mInvitationCodeLinear = null;
  }
}
