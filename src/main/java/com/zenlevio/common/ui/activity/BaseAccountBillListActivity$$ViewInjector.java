/*
 * Looks up the list's RecyclerView and the total-money TextView in the source and assigns them to
 * a BaseAccountBillListActivity, failing through findRequiredView or castView if either is missing
 * or of another type. reset nulls both fields, and the activity triggers it in onDestroy through
 * ButterKnife.reset.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class BaseAccountBillListActivity$$ViewInjector<T extends BaseAccountBillListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        View mRecyclerViewId = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(mRecyclerViewId, R.id.recyclerView, "field 'mRecyclerView'");
        View totalMoneyId = (View)finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
        target.mTotalMoney = (TextView)finder.castView(totalMoneyId, R.id.total_money, "field 'mTotalMoney'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mTotalMoney = null;
    }

}
