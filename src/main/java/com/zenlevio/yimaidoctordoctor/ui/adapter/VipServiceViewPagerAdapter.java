package com.zenlevio.yimaidoctordoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevio.yimaidoctordoctor.ui.fragment.VipServiceFragment;

/**
 * Pages of VipServiceActivity: the doctor's VIP service orders by orderStatus ("1" unpaid, "2" paid,
 * "5" cancelled), "0" for all.
 */
public class VipServiceViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待支付", "已支付", "已取消"};
    private static final String[] TYPES = {"0", "1", "2", "5"};

    private final Context mContext;

    public static VipServiceViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new VipServiceViewPagerAdapter(fm, context);
    }

    private VipServiceViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return VipServiceFragment.newInstance(mContext, TYPES[position]);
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
