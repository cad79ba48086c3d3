/*
 * Binds MarkManViewHolder's image_mark_man field to the R.id.image_mark_main view when
 * ButterKnife.inject runs on a holder, and clears that field again in reset.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MarkManViewHolder$$ViewInjector<T extends MarkManViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_mark_main, "field 'image_mark_man'");
    target.image_mark_man = finder.castView(view, R.id.image_mark_main, "field 'image_mark_man'");
  }

  @Override public void reset(T target) {
    target.image_mark_man = null;
  }
}
