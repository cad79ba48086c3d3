/*
 * Binds the recycler view and the swipe-refresh layout of a SeeContactsActivity to its fields by
 * id, and fails if either id is missing from the source. reset sets both fields back to null; no
 * click handlers are attached here.
 */
package com.zenlevio.common.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class SeeContactsActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.SeeContactsActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
