/*
 * Binds the view pager and tab layout of a SpecialReservationServiceActivity to its fields, and
 * reset clears them again. If either id is missing from the layout, or is bound to a different
 * view class, inject throws.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class SpecialReservationServiceActivity$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.activity.SpecialReservationServiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
