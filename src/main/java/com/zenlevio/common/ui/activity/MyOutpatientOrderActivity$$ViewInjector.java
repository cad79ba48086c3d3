/*
 * Binds the view pager and tab layout from the inflated view into MyOutpatientOrderActivity,
 * throwing when either id is missing or has another type. reset clears both fields.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MyOutpatientOrderActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.MyOutpatientOrderActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
