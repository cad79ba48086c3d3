/*
 * Binds the ViewPager and TabLayout fields of PayBookingActivity. inject finds each view by id as
 * a required view and casts it to the field's type, and reset sets both fields back to null so the
 * activity drops those views.
 */
package com.zenlevio.common.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class PayBookingActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.PayBookingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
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
