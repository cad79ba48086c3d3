/*
 * Shows orders as swipeable pages under a tab strip. onCreate sets the layout and binds the pager
 * and tabs. It then builds the adapter, spaces and caches the pages, and links the tabs to the
 * pager.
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
import com.zenlevio.common.ui.adapter.DoctorZmOrderViewPagerAdapter;

public class DoctorZmOrderActivity extends BaseActivity {
    @InjectView(R.id.view_pager_my_order)
    ViewPager mViewPager;
    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must happen before setupViewPagerAdapter, which uses both fields.
        ButterKnife.inject(this);

        setupViewPagerAdapter();
    }

    private void setupViewPagerAdapter() {
        DoctorZmOrderViewPagerAdapter adapter = DoctorZmOrderViewPagerAdapter.newInstanceSf(getSupportFragmentManager(), this);
        this.mViewPager.setAdapter(adapter);
        // 4 dp is converted to pixels and truncated; for example, at density 2.0 this gives 8 px.
        int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Keeps up to three pages on each side of the current one, so nearby pages are not torn
        // down when switching tabs.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mViewPager.setPageMargin(margin);
        // The tabs are built from the pager's adapter, so this must run after setAdapter.
        this.mTabLayout.setupWithViewPager(mViewPager);

        // ViewCompat.setElevation takes pixels, so this is 3 px, not 3 dp.
        ViewCompat.setElevation(this.mTabLayout, 3);
    }
}
