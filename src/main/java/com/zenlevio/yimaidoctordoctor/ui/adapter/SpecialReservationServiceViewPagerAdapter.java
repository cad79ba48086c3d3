package com.zenlevio.yimaidoctordoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevio.yimaidoctordoctor.ui.fragment.SpecialReservationServiceFragment;

/**
 * Pages of SpecialReservationServiceActivity: the special services booked with the doctor, by type 1 open
 * (paid or under way), 2 finished, 3 cancelled. The type also goes to the detail screen, which offers its
 * actions only for type 1.
 */
public class SpecialReservationServiceViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"未完成", "已完成", "已取消"};
    private static final String[] TYPES = {"1", "2", "3"};

    private final Context mContext;

    public static SpecialReservationServiceViewPagerAdapter newInstance(FragmentManager fm, Context context) {
        return new SpecialReservationServiceViewPagerAdapter(fm, context);
    }

    private SpecialReservationServiceViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return SpecialReservationServiceFragment.newInstance(mContext, TYPES[position]);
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
