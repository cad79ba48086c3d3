/*
 * Binds the address holder's one TextView, looked up by the platform id android.R.id.text1 rather
 * than an app id, and sets it back to null on reset. The address layout must therefore contain a
 * view with that id.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddressViewHolder$$ViewInjector<T extends AddressViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.text1, "field 'mTextView'");
        target.mTextView = finder.castView(view, android.R.id.text1, "field 'mTextView'");
    }

    @Override public void reset(T target) {
        target.mTextView = null;
    }
}
