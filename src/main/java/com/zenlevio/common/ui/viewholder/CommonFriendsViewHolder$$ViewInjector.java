/*
 * Binds the four views of a common-friend row to the fields of a CommonFriendsViewHolder, and
 * clears them again in reset. ButterKnife.inject in the holder's constructor runs inject with the
 * row's item view as source, and reset drops the same four references.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class CommonFriendsViewHolder$$ViewInjector<T extends CommonFriendsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id and cast to its field's type. The quoted field name only labels
   * the error raised when a required view is absent or has the wrong type.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = (SimpleDraweeView)finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameText'");
    target.mUserNameText = (TextView)finder.castView(view, R.id.text_user_name, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.doc_type, "field 'mDocTypeImage'");
    target.mDocTypeImage = (ImageView)finder.castView(view, R.id.doc_type, "field 'mDocTypeImage'");
    view = finder.findRequiredView(source, R.id.friend_type, "field 'mFriendTypeImage'");
    target.mFriendTypeImage = (ImageView)finder.castView(view, R.id.friend_type, "field 'mFriendTypeImage'");
  }

  @Override
  public void reset(T target) {
    target.imageviewAvatar = null;
    target.mUserNameText = null;
    target.mDocTypeImage = null;
    target.mFriendTypeImage = null;
  }
}
