/*
 * Hosts a tabbed pager of service pages. onCreate inflates the layout, injects the views, then
 * configures the pager and links the tabs to it. Injection has to come first, because
 * setupViewPagerAdapter dereferences mViewPager and mTabLayout, which are null until then.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.adapter.ServicesViewPagerAdapter;

public class AcquaintanceServiceActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_service);
        ButterKnife.inject(this);
        setupViewPagerAdapter();
    }

    private void setupViewPagerAdapter() {
        ServicesViewPagerAdapter adapter = ServicesViewPagerAdapter.newInstance(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        // Converts 4 dp to pixels for the current screen density, for example 8 px at density 2.0;
        // the cast truncates the float result.
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(margin);
        // The tabs are built from the adapter's page titles, so this call must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        ViewCompat.setElevation(mTabLayout, 3.0F);
    }

}
