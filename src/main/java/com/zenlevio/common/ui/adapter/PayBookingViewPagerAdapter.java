package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevio.common.ui.fragment.PayBookingFragment;

/**
 * Pages of PayBookingActivity: the special services bought, by orderStatus ("1" unpaid, "2" paid,
 * "5" cancelled), "0" for all.
 */
public class PayBookingViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待支付", "已支付", "已取消"};
    private static final String[] TYPES = {"0", "1", "2", "5"};

    private final Context mContext;

    public static PayBookingViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new PayBookingViewPagerAdapter(fm, context);
    }

    private PayBookingViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return PayBookingFragment.newInstance(mContext, TYPES[position]);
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
