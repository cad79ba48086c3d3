/*
 * Presents booking payment pages as tabs over a ViewPager. onCreate inflates the mall order
 * layout, binds the two views, and hands a fragment pager adapter to the pager, with the TabLayout
 * kept in step with it.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.adapter.PayBookingViewPagerAdapter;

public class PayBookingActivity extends BaseActivity {

    @InjectView(R.id.view_pager_my_order)ViewPager mViewPager;
    @InjectView(R.id.tab_layout)TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_mall_order);
        ButterKnife.inject(this);
        setupViewPagerAdapter();
    }

    private void setupViewPagerAdapter() {
        PayBookingViewPagerAdapter adapter = PayBookingViewPagerAdapter.newInstanceSf(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        // A 4 dp gap between pages is scaled by screen density, so at 3.0 it becomes 12 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Up to three pages on each side of the current one are kept alive, so a swipe back does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(pageMargin);
        // Tabs come from the adapter, so this must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        ViewCompat.setElevation(mTabLayout, 3);
    }
}
