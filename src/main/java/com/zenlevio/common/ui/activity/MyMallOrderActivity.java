/*
 * Shows the user's mall orders as swipeable pages with a matching tab strip. onCreate inflates the
 * layout, binds the pager and tabs, and then sets up the adapter, which must follow binding
 * because it uses both fields.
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
import com.zenlevio.common.ui.adapter.MyMallOrderViewPagerAdapter;

public class MyMallOrderActivity extends BaseActivity {

    @InjectView(R.id.view_pager_my_order)
    ViewPager mViewPager;

    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_mall_order);
        ButterKnife.inject(this);

        setupViewPagerAdapter();
    }

    private void setupViewPagerAdapter() {
        MyMallOrderViewPagerAdapter adapter =
                MyMallOrderViewPagerAdapter
                        .newInstanceSf(this.getSupportFragmentManager(), this);

        mViewPager.setAdapter(adapter);
        // Converts 4 dp to pixels for the current screen density, truncated by the cast; at
        // density 2.0 this gives 8 px.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
        // Keeps up to three pages on each side of the visible one alive instead of recreating them
        // on swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(pageMargin);

        // Tabs are built from the adapter's pages, so this call must come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // The elevation value here is in pixels, not dp.
        ViewCompat.setElevation(mTabLayout, 3);
    }

}
