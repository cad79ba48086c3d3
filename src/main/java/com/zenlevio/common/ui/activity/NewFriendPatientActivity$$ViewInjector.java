/*
 * Binds the views of NewFriendPatientActivity to its fields and routes its clickable views to its
 * onClick method through ButterKnife. ButterKnife calls inject with a Finder and a source (the
 * activity or a view that holds the layout) once the layout is set, and calls reset when
 * unbinding. Each lookup and cast goes through the Finder, and the three click targets share one
 * handler that tells them apart by view id.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class NewFriendPatientActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.NewFriendPatientActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in the source,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mNameText'");
    // castView converts the found view to the field's declared type, so a layout widget of another
    // type fails here rather than at first use.
    target.mNameText = finder.castView(view, R.id.text_friend_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_friend_city, "field 'mCityText'");
    target.mCityText = finder.castView(view, R.id.text_friend_city, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.text_friend_sex, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.text_friend_sex, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.text_friend_birthday, "field 'mBirthdayText'");
    target.mBirthdayText = finder.castView(view, R.id.text_friend_birthday, "field 'mBirthdayText'");
    view = finder.findRequiredView(source, R.id.container_message, "field 'frameLayoutMessage'");
    target.frameLayoutMessage = finder.castView(view, R.id.container_message, "field 'frameLayoutMessage'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.message_text, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.text_patient_profile, "field 'mProfileText'");
    target.mProfileText = finder.castView(view, R.id.text_patient_profile, "field 'mProfileText'");
    // The add button is the only view bound both to a field and to a click handler, which is why
    // its description names both.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mButton' and method 'onClick'");
    target.mButton = finder.castView(view, R.id.btn_add, "field 'mButton'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls onClick once instead of sending two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two containers get only a click listener and no field, because the activity never reads
    // them directly.
    view = finder.findRequiredView(source, R.id.container_account_commonFriends, "method 'onClick'");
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
  }

  /**
   * Only the nine fields are cleared; the listeners stay attached to their views, which still hold
   * the target until those views are released.
   */
  @Override public void reset(T target) {
    target.mNameText = null;
    target.imageviewAvatar = null;
    target.mCityText = null;
    target.mSexText = null;
    target.mBirthdayText = null;
    target.frameLayoutMessage = null;
    target.messageTextView = null;
    target.mProfileText = null;
    target.mButton = null;
  }
}
