/*
 * Binds the month calendar view to OrderDoctorActivity.mMonthPagerView when ButterKnife injects,
 * failing if the layout lacks that id, and clears the field on reset.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class OrderDoctorActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.OrderDoctorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_month, "field 'mMonthPagerView'");
    target.mMonthPagerView = finder.castView(view, R.id.view_month, "field 'mMonthPagerView'");
  }

  @Override public void reset(T target) {
    target.mMonthPagerView = null;
  }
}
