/*
 * Sets up a tabbed pager of reservation-service pages. onCreate inflates the layout, binds the
 * pager and tabs, then attaches the adapter and links the tabs to the pager.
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
import com.zenlevio.yimaidoctordoctor.ui.adapter.SpecialReservationServiceViewPagerAdapter;

public class SpecialReservationServiceActivity extends BaseActivity {
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_service);
        // Binding must come before setupViewPagerAdapter, which reads both injected fields.
        ButterKnife.inject(this);
        setupViewPagerAdapter();
    }


    private void setupViewPagerAdapter() {
        SpecialReservationServiceViewPagerAdapter adapter = SpecialReservationServiceViewPagerAdapter.newInstance(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        // Converts 4 dp to pixels for the gap between pages. At density 2.0 that gives 8, and the
        // int cast drops fractions.
        int pagerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics());
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(pagerMargin);
        mTabLayout.setupWithViewPager(mViewPager);
        // ViewCompat.setElevation takes pixels, so this sets 3 px, not 3 dp.
        ViewCompat.setElevation(mTabLayout, 3);
    }
}
