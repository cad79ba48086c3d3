/*
 * Binds and clears the single text field of a RegionViewHolder, found under the platform id
 * android.R.id.text1 and cast to TextView.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegionViewHolder$$ViewInjector<T extends RegionViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    // The row layout must give its text view the platform id android.R.id.text1, or injection
    // fails here.
    view = (View) finder.findRequiredView(source, android.R.id.text1, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, android.R.id.text1, "field 'mTextView'");
  }

  @Override public void reset(T target) {
    target.mTextView = null;
  }
}
