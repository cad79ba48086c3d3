/*
 * Attaches the five view fields of NewFriendViewHolder to the views found by id under the given
 * source, and nulls them on reset. The holder's constructor reaches inject through
 * ButterKnife.inject before any bind. Each lookup is required, so a missing or wrongly typed view
 * fails at once under the quoted field label.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class NewFriendViewHolder$$ViewInjector<T extends NewFriendViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_message, "field 'mMessageTextView'");
    target.mMessageTextView = (TextView) finder.castView(view, R.id.text_message, "field 'mMessageTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTextView'");
    target.mUserNameTextView = (TextView) finder.castView(view, R.id.text_user_name, "field 'mUserNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    // The accept button is found by the platform id android.R.id.button1 instead of an app id, so
    // the layout must declare it with that id.
    view = (View) finder.findRequiredView(source, android.R.id.button1, "field 'mButton'");
    target.mButton = (Button) finder.castView(view, android.R.id.button1, "field 'mButton'");
    // The row container is injected like the other fields, and reset clears it as well.
    view = (View) finder.findRequiredView(source, R.id.relative_layout_new_friends, "field 'mRelativeLayoutNewFriend'");
    target.mRelativeLayoutNewFriend = (RelativeLayout) finder.castView(view, R.id.relative_layout_new_friends, "field 'mRelativeLayoutNewFriend'");
  }

  /**
   * Nulls every field set by inject, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.mMessageTextView = null;
    target.mUserNameTextView = null;
    target.imageviewAvatar = null;
    target.mButton = null;
    target.mRelativeLayoutNewFriend = null;
  }
}
