/*
 * Three tabs whose pages are ServiceFragment instances, each given one outResult value.
 */
package com.zenlevio.yimaidoctordoctor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenlevio.common.ui.adapter.TypePagerAdapter;
import com.zenlevio.yimaidoctordoctor.ui.fragment.ServiceFragment;

/**
 * Pages of the doctor's outpatient bookings by outResult: "2" in progress, "3" finished, "4" cancelled.
 */
public class ServicesViewPagerAdapter extends TypePagerAdapter {

    public static ServicesViewPagerAdapter newInstance(FragmentManager fm, Context context) {
        return new ServicesViewPagerAdapter(fm, context);
    }

    private ServicesViewPagerAdapter(FragmentManager fm, Context context) {
        // Titles and types pair by index, so tab 0 "未完成" loads outResult "2" and tab 2 "已取消" loads
        // "4". A new tab needs an entry at the same index in both arrays.
        super(fm, context, new String[]{"未完成", "已完成", "已取消"}, new String[]{"2", "3", "4"});
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; position must stay below the array length.
        return ServiceFragment.newInstance(mContext, mTypes[position]);
    }
}
