/*
 * Binds MyMallOrderActivity's pager and tab strip. inject looks up each required view by ID, casts
 * it and stores it on target, failing if either ID is missing; reset nulls both references.
 */
package com.zenlevio.common.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MyMallOrderActivity$$ViewInjector<T extends MyMallOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_my_order, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager_my_order, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
