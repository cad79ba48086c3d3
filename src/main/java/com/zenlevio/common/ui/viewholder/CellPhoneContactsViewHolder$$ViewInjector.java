/*
 * Binds the six views of a phone-contact row into a CellPhoneContactsViewHolder for ButterKnife
 * and sets all six back to null on reset. They are two text views, a Fresco avatar view, a button,
 * the enclosing layout and a doctor-type image.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class CellPhoneContactsViewHolder$$ViewInjector<T extends CellPhoneContactsViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_message, "field 'mMessageTextView'");
        target.mMessageTextView = finder.castView(view, R.id.text_message, "field 'mMessageTextView'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTextView'");
        target.mUserNameTextView = finder.castView(view, R.id.text_user_name, "field 'mUserNameTextView'");
        view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
        target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
        // The button is found by the platform id android.R.id.button1, so the row layout must use
        // that id. A missing id makes findRequiredView fail, naming the quoted field.
        view = finder.findRequiredView(source, android.R.id.button1, "field 'mButton'");
        target.mButton = finder.castView(view, android.R.id.button1, "field 'mButton'");
        // castView casts to each field's declared type, so the view under this id must be a
        // RelativeLayout and the one under doc_type must be an ImageView.
        view = finder.findRequiredView(source, R.id.relative_layout_new_friends, "field 'mRelativeLayoutNewFriend'");
        target.mRelativeLayoutNewFriend = finder.castView(view, R.id.relative_layout_new_friends, "field 'mRelativeLayoutNewFriend'");
        view = finder.findRequiredView(source, R.id.doc_type, "field 'imageViewDocType'");
        target.imageViewDocType = finder.castView(view, R.id.doc_type, "field 'imageViewDocType'");
    }

    @Override public void reset(T target) {
        target.mMessageTextView = null;
        target.mUserNameTextView = null;
        target.imageviewAvatar = null;
        target.mButton = null;
        target.mRelativeLayoutNewFriend = null;
        target.imageViewDocType = null;
    }
}
