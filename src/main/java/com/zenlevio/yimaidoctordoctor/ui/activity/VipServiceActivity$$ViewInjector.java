/*
 * Connects VipServiceActivity's ViewPager and TabLayout to their ids through ButterKnife's Finder,
 * failing with an error naming the field if either is absent or of another type; reset nulls both
 * so the activity holds no view references after unbinding.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class VipServiceActivity$$ViewInjector<T extends VipServiceActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    }

    @Override
    public void reset(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
