/*
 * Binds TagViewHolder's single text field to the platform id android.R.id.text1 on inject, and
 * nulls it on reset. The lookup is required, so a row without that id fails with an error naming
 * the field.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class TagViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.TagViewHolder> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, android.R.id.text1, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, android.R.id.text1, "field 'mNameTextView'");
  }

  @Override public void reset(T target) {
    target.mNameTextView = null;
  }
}
