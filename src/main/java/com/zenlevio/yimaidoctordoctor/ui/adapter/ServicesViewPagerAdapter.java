package com.zenlevio.yimaidoctordoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevio.yimaidoctordoctor.ui.fragment.ServiceFragment;

/**
 * Pages of the doctor's outpatient bookings by outResult: "2" in progress, "3" finished, "4" cancelled.
 */
public class ServicesViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"未完成", "已完成", "已取消"};
    private static final String[] TYPES = {"2", "3", "4"};

    private final Context mContext;

    public static ServicesViewPagerAdapter newInstance(FragmentManager fm, Context context) {
        return new ServicesViewPagerAdapter(fm, context);
    }

    private ServicesViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return ServiceFragment.newInstance(mContext, TYPES[position]);
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
