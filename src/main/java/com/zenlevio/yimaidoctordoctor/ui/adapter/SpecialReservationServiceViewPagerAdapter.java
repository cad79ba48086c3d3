package com.zenlevio.yimaidoctordoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.adapter.TypePagerAdapter;
import com.zenlevio.yimaidoctordoctor.ui.fragment.SpecialReservationServiceFragment;

/**
 * Pages of SpecialReservationServiceActivity: the special services booked with the doctor, by type 1 open
 * (paid or under way), 2 finished, 3 cancelled. The type also goes to the detail screen, which offers its
 * actions only for type 1.
 */
public class SpecialReservationServiceViewPagerAdapter extends TypePagerAdapter {

    public static SpecialReservationServiceViewPagerAdapter newInstance(FragmentManager fm, Context context) {
        return new SpecialReservationServiceViewPagerAdapter(fm, context);
    }

    private SpecialReservationServiceViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context, new String[]{"未完成", "已完成", "已取消"}, new String[]{"1", "2", "3"});
    }

    @Override
    public Fragment getItem(int position) {
        return SpecialReservationServiceFragment.newInstance(mContext, mTypes[position]);
    }
}
