/*
 * Gives TypePagerAdapter four tabs, each a MyMallOrderFragment built with the matching type
 * string, so titles and types must stay in the same order.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.fragment.MyMallOrderFragment;

/**
 * Pages of MyMallOrderActivity: the mall orders by payStatus ("1" unpaid, "2" paid, "3" cancelled),
 * "0" for all.
 */
public class MyMallOrderViewPagerAdapter extends TypePagerAdapter {

    public static MyMallOrderViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new MyMallOrderViewPagerAdapter(fm, context);
    }

    private MyMallOrderViewPagerAdapter(FragmentManager fm, Context context) {
        // Index i of the titles pairs with index i of the types, and the types' length sets the
        // tab count.
        super(fm, context, new String[]{"全部", "待支付", "已支付", "已取消"}, new String[]{"0", "1", "2", "3"});
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment stored for the position, so
        // each call builds a new one.
        return MyMallOrderFragment.newInstance(mContext, mTypes[position]);
    }
}
