/*
 * Shows VIP services as swipeable pages with tabs: onCreate sets the layout and injects the views,
 * then setupViewPagerAdapter gives the pager its adapter and ties the tab strip to it.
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
import com.zenlevio.yimaidoctordoctor.ui.adapter.VipServiceViewPagerAdapter;

public class VipServiceActivity extends BaseActivity{


    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_service);
        // Must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.inject(this);
        setupViewPagerAdapter();
    }
    private void setupViewPagerAdapter() {
        VipServiceViewPagerAdapter mVipServiceViewPagerAdapter = VipServiceViewPagerAdapter.newInstanceSf(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mVipServiceViewPagerAdapter);
        // Converts 4 dp to pixels for the current screen, for example 8 px at density 2.
        int mPageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(mPageMargin);
        // Called after setAdapter so the tabs can be built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        ViewCompat.setElevation(mTabLayout, 3);
    }
}
