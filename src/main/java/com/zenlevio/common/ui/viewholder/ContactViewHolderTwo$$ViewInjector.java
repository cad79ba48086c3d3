/*
 * Binds the avatar and name views of a contact row to ContactViewHolderTwo, and clears them in
 * reset. Each lookup fails with the quoted field name when the view is missing or has another
 * type.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class ContactViewHolderTwo$$ViewInjector<T extends ContactViewHolderTwo> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = (SimpleDraweeView)finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.text_contact_name, "field 'mContactName'");
    target.mContactName = (TextView)finder.castView(view, R.id.text_contact_name, "field 'mContactName'");
  }

  /**
   * Nulls both references so the holder stops holding its row views.
   */
  @Override
  public void reset(T target) {
    target.mAvatarView = null;
    target.mContactName = null;
  }
}
