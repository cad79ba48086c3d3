/*
 * Supplies four tabs to TypePagerAdapter, each a WeekendClinicOrderListActivity page created with
 * its position's type string, which it returns as a Fragment.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.activity.WeekendClinicOrderListActivity;

/**
 * Pages of PatientZmOrderActivity: the weekend clinic orders by orderStatus ("98" unpaid, "1" paid,
 * "4" cancelled), "0" for all.
 */
public class PatientZmOrderViewPagerAdapter extends TypePagerAdapter {

    public static PatientZmOrderViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new PatientZmOrderViewPagerAdapter(fm, context);
    }

    private PatientZmOrderViewPagerAdapter(FragmentManager fm, Context context) {
        // The types are not in numeric order: tab 1 asks for "98" and tab 2 for "1", so a new tab
        // goes in at the same index in both arrays.
        super(fm, context, new String[]{"全部", "待支付", "已支付", "已取消"}, new String[]{"0", "98", "1", "4"});
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager only when it holds no fragment for this position.
        return WeekendClinicOrderListActivity.newInstance(mContext, mTypes[position]);
    }
}
