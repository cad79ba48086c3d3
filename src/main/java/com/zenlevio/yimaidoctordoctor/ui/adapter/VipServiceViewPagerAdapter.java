/*
 * Four tabs, each a VipServiceFragment given one orderStatus value taken by page position.
 */
package com.zenlevio.yimaidoctordoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.adapter.TypePagerAdapter;
import com.zenlevio.yimaidoctordoctor.ui.fragment.VipServiceFragment;

/**
 * Pages of VipServiceActivity: the doctor's VIP service orders by orderStatus ("1" unpaid, "2" paid,
 * "5" cancelled), "0" for all.
 */
public class VipServiceViewPagerAdapter extends TypePagerAdapter {

    /**
     * The only way to build the adapter, since the constructor is private.
     */
    public static VipServiceViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new VipServiceViewPagerAdapter(fm, context);
    }

    private VipServiceViewPagerAdapter(FragmentManager fm, Context context) {
        // The array order is the tab order: tab 1 "待支付" loads "1", and tab 3 "已取消" loads "5", not
        // "3". Adding a tab needs an entry at the same index in both arrays.
        super(fm, context, new String[]{"全部", "待支付", "已支付", "已取消"}, new String[]{"0", "1", "2", "5"});
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call, reading the type at the page position.
        return VipServiceFragment.newInstance(mContext, mTypes[position]);
    }
}
