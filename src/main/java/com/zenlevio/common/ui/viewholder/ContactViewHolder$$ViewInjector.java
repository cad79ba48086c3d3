/*
 * Assigns the avatar, name, authentication badge and doc-type badge views of a contact row to a
 * ContactViewHolder's fields, and nulls them in reset.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class ContactViewHolder$$ViewInjector<T extends ContactViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The avatar and name fields are protected in the holder, but this injector can still reach them
   * because it shares the package. Each lookup fails with the quoted field name if the view is
   * missing or has another type.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = (SimpleDraweeView)finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.text_contact_name, "field 'mContactName'");
    target.mContactName = (TextView)finder.castView(view, R.id.text_contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = (ImageView)finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
    view = finder.findRequiredView(source, R.id.doc_type, "field 'imageViewDocType'");
    target.imageViewDocType = (ImageView)finder.castView(view, R.id.doc_type, "field 'imageViewDocType'");
  }

  @Override
  public void reset(T target) {
    target.mAvatarView = null;
    target.mContactName = null;
    target.authenticationImage = null;
    target.imageViewDocType = null;
  }
}
