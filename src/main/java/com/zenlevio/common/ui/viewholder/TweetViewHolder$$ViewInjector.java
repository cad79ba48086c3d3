/*
 * Binds the five views of TweetViewHolder, four text views and an avatar, to their ids in the row,
 * and clears them on reset. Each lookup in inject is required, and each view is cast to its
 * field's type. The layout must therefore contain every id, each with a compatible view class.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class TweetViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.TweetViewHolder> implements ButterKnife.Injector<T>{

  /**
   * Fields are filled in the listed order. If an id is missing, the call stops at that id with an
   * error naming the field, and the fields after it stay unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.text_doctor_title, "field 'mTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_dept, "field 'mDeptTextView'");
    target.mDeptTextView = finder.castView(view, R.id.text_doctor_dept, "field 'mDeptTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'mHospitalTextView'");
    target.mHospitalTextView = finder.castView(view, R.id.text_doctor_hospital, "field 'mHospitalTextView'");
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
  }

  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.mTitleTextView = null;
    target.mDeptTextView = null;
    target.mHospitalTextView = null;
    target.imageviewAvatar = null;
  }
}
