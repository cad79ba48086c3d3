/*
 * Binds PaymentWayItem's four child views to its fields and clears them again. inject looks up
 * each framework id in source and fails with an error naming the field if a view is absent. It
 * then casts the view to the field's type. reset sets all four fields to null, so the item no
 * longer holds its views.
 */
package com.zenlevio.common.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PaymentWayItem$$ViewInjector<T extends PaymentWayItem> implements ButterKnife.Injector<T> {
  @Override
  @SuppressWarnings("unchecked") public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, android.R.id.icon1, "field 'icon1'");
    target.icon1 = finder.castView(view, android.R.id.icon1, "field 'icon1'");
    view = (View) finder.findRequiredView(source, android.R.id.icon2, "field 'icon2'");
    target.icon2 = finder.castView(view, android.R.id.icon2, "field 'icon2'");
    view = (View) finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, android.R.id.text1, "field 'text1'");
    view = (View) finder.findRequiredView(source, android.R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, android.R.id.text2, "field 'text2'");
  }

  @Override public void reset(T target) {
    target.icon1 = null;
    target.icon2 = null;
    target.text1 = null;
    target.text2 = null;
  }
}
