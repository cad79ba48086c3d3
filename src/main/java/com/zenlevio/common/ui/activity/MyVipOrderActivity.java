/*
 * Shows pages from MyVipOrderViewPagerAdapter in a ViewPager with linked tabs. onCreate sets the
 * layout, injects the two views and only then builds the adapter, because setupViewPagerAdapter
 * dereferences both fields.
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
import com.zenlevio.common.ui.adapter.MyVipOrderViewPagerAdapter;

public class MyVipOrderActivity extends BaseActivity {

    @InjectView(R.id.view_pager_my_order)
    ViewPager mViewPager;
    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mall_order);
        ButterKnife.inject(this);
        setupViewPagerAdapter();
    }

    private void setupViewPagerAdapter() {
        final MyVipOrderViewPagerAdapter adapter = MyVipOrderViewPagerAdapter.newInstanceSf(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        // Converts 4 dp to pixels using the screen density and truncates the result; at density
        // 1.5 this gives 6.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // during swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(pageMargin);
        mTabLayout.setupWithViewPager(mViewPager);
        // setElevation takes pixels, so this is 3 px rather than 3 dp.
        ViewCompat.setElevation(mTabLayout, 3);
    }
}
