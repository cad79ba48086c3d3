/*
 * Fills the target activity's view pager and tab layout fields from the views found in the source,
 * and clears them on reset. findRequiredView throws when an id is absent, with the quoted field
 * name in its message, and castView converts the found view to the field's type.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class AcquaintanceServiceActivity$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.activity.AcquaintanceServiceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    }

    @Override public void reset(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
