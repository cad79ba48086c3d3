/*
 * Connects UserViewHolder's avatar, name and number views to their ids during inject, casting each
 * view to its field type, and nulls all three fields in reset. A missing id makes inject fail with
 * an error naming the field. The fields must stay non-private so they can be assigned directly.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class UserViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.UserViewHolder> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = (View) finder.findRequiredView(source, R.id.text_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.text_user_name, "field 'mUserName'");
    view = (View) finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNo'");
    target.mUserNo = finder.castView(view, R.id.text_user_no, "field 'mUserNo'");
  }

  @Override public void reset(T target) {
    target.mAvatarView = null;
    target.mUserName = null;
    target.mUserNo = null;
  }
}
