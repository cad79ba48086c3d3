/*
 * Supplies four tabs to TypePagerAdapter, each a PayBookingFragment created with its position's
 * type string; the type list ends with "5", not "3".
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.fragment.PayBookingFragment;

/**
 * Pages of PayBookingActivity: the special services bought, by orderStatus ("1" unpaid, "2" paid,
 * "5" cancelled), "0" for all.
 */
public class PayBookingViewPagerAdapter extends TypePagerAdapter {

    public static PayBookingViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new PayBookingViewPagerAdapter(fm, context);
    }

    private PayBookingViewPagerAdapter(FragmentManager fm, Context context) {
        // Tab titles and types pair by index, and the types' length gives the tab count.
        super(fm, context, new String[]{"全部", "待支付", "已支付", "已取消"}, new String[]{"0", "1", "2", "5"});
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no stored fragment for the position.
        return PayBookingFragment.newInstance(mContext, mTypes[position]);
    }
}
