/*
 * Binds DoctorZmOrderActivity's views. inject finds the view pager and the tab layout by id and
 * assigns them to mViewPager and mTabLayout; it fails if either is missing from the layout. reset
 * sets both fields back to null.
 */
package com.zenlevio.common.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class DoctorZmOrderActivity$$ViewInjector<T extends DoctorZmOrderActivity> implements ButterKnife.Injector<T> {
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
