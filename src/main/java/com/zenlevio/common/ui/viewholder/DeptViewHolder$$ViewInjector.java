/*
 * Binds the platform text1 view of a department row to DeptViewHolder's mTextView, and clears it
 * in reset. A missing text1 fails with the quoted field name.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DeptViewHolder$$ViewInjector<T extends DeptViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTextView'");
    target.mTextView = (TextView)finder.castView(view, android.R.id.text1, "field 'mTextView'");
  }

  @Override
  public void reset(T target) {
    target.mTextView = null;
  }
}
