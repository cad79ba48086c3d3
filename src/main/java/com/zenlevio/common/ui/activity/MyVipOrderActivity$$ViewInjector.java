/*
 * Finds the orders screen's view pager and tab layout by id and casts each to its field type,
 * failing if either is missing; reset sets both fields back to null.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MyVipOrderActivity$$ViewInjector<T extends MyVipOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_my_order, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_my_order, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
