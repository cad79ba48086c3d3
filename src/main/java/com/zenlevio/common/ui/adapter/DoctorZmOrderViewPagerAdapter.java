package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.activity.ExpendableDoctorZmOrderListActivity;
import com.zenlevio.common.ui.activity.ExpendableDoctorZmOrderListNotFinishActivity;

/**
 * Pages of DoctorZmOrderActivity: the doctor's coming weekend clinic slots, then the past ones by month.
 */
public class DoctorZmOrderViewPagerAdapter extends TypePagerAdapter {

    public static DoctorZmOrderViewPagerAdapter newInstanceSf(FragmentManager fm, Context context) {
        return new DoctorZmOrderViewPagerAdapter(fm, context);
    }

    private DoctorZmOrderViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context, new String[]{"未完成", "历史"}, new String[]{"0", "1"});
    }

    @Override
    public Fragment getItem(int position) {
        // The pages do not filter by the index they are given.
        if (position == 0) {
            return ExpendableDoctorZmOrderListNotFinishActivity.newInstance(mContext, mTypes[position]);
        }
        return ExpendableDoctorZmOrderListActivity.newInstance(mContext, mTypes[position]);
    }
}
