/*
 * Binds the single contact-name TextView of an AddFriendContactViewHolder by its id when
 * ButterKnife injects it, failing if the id is missing. reset sets that field back to null.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class AddFriendContactViewHolder$$ViewInjector<T extends AddFriendContactViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_contact_name, "field 'mContactName'");
        target.mContactName = finder.castView(view, R.id.text_contact_name, "field 'mContactName'");
    }

    @Override public void reset(T target) {
        target.mContactName = null;
    }
}
