/*
 * Hosts the patient's outpatient orders as tabbed pages. onCreate inflates the layout, binds the
 * pager and tabs, then installs the adapter, and the tabs are linked to follow the pager's pages.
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
import com.zenlevio.common.ui.adapter.MyOutpatientOrderViewPagerAdapter;

public class MyOutpatientOrderActivity extends BaseActivity{

	@InjectView(R.id.view_pager_my_order)
	ViewPager mViewPager;

	@InjectView(R.id.tab_layout)
	TabLayout mTabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		// Must come before setupViewPagerAdapter, which uses both bound fields.
		ButterKnife.inject(this);
		setupViewPagerAdapter();
	}


	private void setupViewPagerAdapter() {
		// 设置 adapter
		MyOutpatientOrderViewPagerAdapter adapter = MyOutpatientOrderViewPagerAdapter.newInstanceSf(getSupportFragmentManager(), this);
		mViewPager.setAdapter(adapter);
		// Converts 4 dp to pixels for the current density. For example, density 2.0 gives 8.0,
		// which is cast to 8.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		// Keeps up to three pages on each side of the current one alive.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setPageMargin(pageMargin);
		// Give the TabLayout the ViewPager
		mTabLayout.setupWithViewPager(mViewPager);
		// ViewCompat.setElevation takes pixels, so unlike the page margin this value is not scaled
		// by density.
		ViewCompat.setElevation(mTabLayout, 3);
	}
	
}
