/*
 * Binds the RecyclerView with id recyclerView into a BaseCartListActivity, failing through
 * findRequiredView or castView if the layout lacks it or it is another view type, and nulls the
 * field again on reset.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class BaseCartListActivity$$ViewInjector <T extends BaseCartListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        View mRecyclerViewId = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(mRecyclerViewId, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
    }

}
