/*
 * Binds the one field of HospitalViewHolder to the platform id android.R.id.text1 under the given
 * root. The bind fails if that view is missing or is not a TextView, and reset sets the field back
 * to null.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HospitalViewHolder$$ViewInjector<T extends HospitalViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTextView'");
    target.mTextView = finder.castView(view, android.R.id.text1, "field 'mTextView'");
  }

  @Override public void reset(T target) {
    target.mTextView = null;
  }
}
