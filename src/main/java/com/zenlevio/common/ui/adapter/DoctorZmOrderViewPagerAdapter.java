package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevio.common.ui.activity.ExpendableDoctorZmOrderListActivity;
import com.zenlevio.common.ui.activity.ExpendableDoctorZmOrderListNotFinishActivity;

/**
 * Pages of DoctorZmOrderActivity: the doctor's coming weekend clinic slots, then the past ones by month.
 */
public class DoctorZmOrderViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"未完成", "历史"};

    private final Context mContext;

    public static DoctorZmOrderViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new DoctorZmOrderViewPagerAdapter(fm, context);
    }

    private DoctorZmOrderViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The pages do not filter by the index they are given.
        if (position == 0) {
            return ExpendableDoctorZmOrderListNotFinishActivity.newInstance(mContext, "0");
        }
        return ExpendableDoctorZmOrderListActivity.newInstance(mContext, "1");
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
