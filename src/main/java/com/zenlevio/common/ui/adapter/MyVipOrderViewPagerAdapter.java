/*
 * Supplies four tabs to TypePagerAdapter, each a MyVipOrderFragment created with its position's
 * type string; the types skip from "2" to "5".
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.fragment.MyVipOrderFragment;

/**
 * Pages of MyVipOrderActivity: the VIP service orders by orderStatus ("1" unpaid, "2" paid, "5" cancelled),
 * "0" for all.
 */
public class MyVipOrderViewPagerAdapter extends TypePagerAdapter {

    public static MyVipOrderViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new MyVipOrderViewPagerAdapter(fm, context);
    }

    private MyVipOrderViewPagerAdapter(FragmentManager fm, Context context) {
        // A tab's title and type share an index, so adding a tab means inserting at the same place
        // in both arrays.
        super(fm, context, new String[]{"全部", "待支付", "已支付", "已取消"}, new String[]{"0", "1", "2", "5"});
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager only for a position it has no fragment for yet.
        return MyVipOrderFragment.newInstance(mContext, mTypes[position]);
    }
}
