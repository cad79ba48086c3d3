package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.adapter.ServicesViewPagerAdapter;

/**
 * The Services tab: the doctor's outpatient orders, one page per order state, as in
 * AcquaintanceServiceActivity.
 */
public class ServicesFragment extends BaseFragment {

    ViewPager mViewPager;
    TabLayout mTabLayout;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_service;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // The pages are children of this fragment, so they live and die with the tab.
        mViewPager.setAdapter(ServicesViewPagerAdapter.newInstance(getChildFragmentManager(), getActivity()));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        mTabLayout.setupWithViewPager(mViewPager);
        ViewCompat.setElevation(mTabLayout, 3);
    }
}
