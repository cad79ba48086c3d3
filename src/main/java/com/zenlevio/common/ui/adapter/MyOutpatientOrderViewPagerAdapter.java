/*
 * Supplies TypePagerAdapter with four tabs, each a MyOutpatientOrderFragment created with the type
 * string of its position, so a title and its type share one index.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.fragment.MyOutpatientOrderFragment;

/**
 * Pages of MyOutpatientOrderActivity: the outpatient bookings by outResult ("1" fee due, "2" waiting for the
 * visit, "3" done), "0" for all.
 */
public class MyOutpatientOrderViewPagerAdapter extends TypePagerAdapter {

    public static MyOutpatientOrderViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new MyOutpatientOrderViewPagerAdapter(fm, context);
    }

    private MyOutpatientOrderViewPagerAdapter(FragmentManager fm, Context context) {
        // Both arrays must have the same length: getCount uses the types and getPageTitle the
        // titles, so a shorter title array throws.
        super(fm, context, new String[]{"全部", "待付费", "待就诊", "已完成"}, new String[]{"0", "1", "2", "3"});
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment; the pager asks again only when it holds none for that
        // position.
        return MyOutpatientOrderFragment.newInstance(mContext, mTypes[position]);
    }
}
