package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of an order list, one per tab: a title and the type (status) that its page asks for.
 */
public abstract class TypePagerAdapter extends FragmentPagerAdapter {
    protected final Context mContext;
    protected final String[] mTypes;
    private final String[] mTitles;

    protected TypePagerAdapter(FragmentManager fm, Context context, String[] titles, String[] types) {
        super(fm);
        mContext = context;
        mTitles = titles;
        mTypes = types;
    }

    @Override
    public int getCount() {
        return mTypes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
